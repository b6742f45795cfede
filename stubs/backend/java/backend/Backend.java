/* Stand-in for the app's backend server (test-only): an HTTP server on 127.0.0.1 (JDK httpserver) that
   answers POST <base>/Home/<path> with form fields json_param + token (checked like ApiRequest.computeSignature)
   from an in-memory Store loaded with backend/seed.json. Endpoints are registered per area by the *Api classes. */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okio.BufferedSource;
import okio.Okio;

public final class Backend {
    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final Charset LATIN1 = Charset.forName("ISO-8859-1");
    /** A 1x1 transparent PNG, served for GET static/... so image loads of seed pictures succeed. */
    private static final byte[] PIXEL_PNG = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==");

    private final HttpServer server;
    private final ExecutorService executor;
    private final Store store;
    private final Map<String, Handler> handlers = new ConcurrentHashMap<String, Handler>();
    /** Payments: their endpoints, and the notices of the Alipay and WeChat stand-ins (set by PayApi.register). */
    PayApi pay;

    private Backend(HttpServer server, ExecutorService executor, Store store) {
        this.server = server;
        this.executor = executor;
        this.store = store;
    }

    /** Binds 127.0.0.1 on an ephemeral port, loads backend/seed.json and registers all endpoints. */
    public static Backend start() {
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            ExecutorService executor = Executors.newSingleThreadExecutor();
            server.setExecutor(executor);
            String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            Store store = new Store(base);
            store.load(readSeed());
            final Backend backend = new Backend(server, executor, store);
            server.createContext("/", new HttpHandler() {
                @Override
                public void handle(HttpExchange exchange) throws IOException {
                    backend.serve(exchange);
                }
            });
            AccountApi.register(backend);
            HomeApi.register(backend);
            AddressApi.register(backend);
            OrderApi orders = OrderApi.register(backend);
            PayApi.register(backend, orders);
            MyOrderApi.register(backend, orders);
            WalletApi.register(backend, orders);
            KeeperApi.register(backend);
            ShareApi.register(backend);
            MsgApi.register(backend);
            BusinessApi.register(backend);
            WorkerAppointApi.register(backend);
            WorkerCertApi.register(backend, WorkerApi.register(backend));
            CertApi.register(backend);
            server.start();
            return backend;
        } catch (IOException e) {
            throw new IllegalStateException("backend could not start", e);
        }
    }

    private static String readSeed() throws IOException {
        InputStream in = Backend.class.getClassLoader().getResourceAsStream("backend/seed.json");
        if (in == null) {
            throw new IOException("class path resource backend/seed.json not found");
        }
        try (BufferedSource source = Okio.buffer(Okio.source(in))) {
            return source.readString(UTF8);
        }
    }

    /** "http://127.0.0.1:<port>/Home/" — the app's ApiUrls.homeBaseUrl. */
    public String homeBaseUrl() {
        return baseUrl() + "Home/";
    }

    /** "http://127.0.0.1:<port>/" — the app's ApiUrls.baseUrl. */
    public String baseUrl() {
        return store.baseUrl();
    }

    public Store store() {
        return store;
    }

    /** Registers (or replaces) the handler of a path such as "user/login" (case-sensitive). */
    public void on(String path, Handler handler) {
        handlers.put(path, handler);
    }

    /** Registered paths, sorted. */
    public List<String> paths() {
        return new ArrayList<String>(new TreeSet<String>(handlers.keySet()));
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** Same rolling hash as the app's ApiRequest.computeSignature. */
    public static int signature(String jsonParam) {
        int hash = 20150615;
        for (int i = 0; i < jsonParam.length(); ++i) {
            hash ^= (hash << 5) + jsonParam.charAt(i) + (hash >> 2);
        }
        return 2147483647 & hash;
    }

    // ------------------------------------------------------------------ HTTP

    private void serve(HttpExchange ex) throws IOException {
        try {
            String uriPath = ex.getRequestURI().getPath();
            if (uriPath.startsWith("/notify/") && "POST".equals(ex.getRequestMethod())) {
                // a payment provider's server-to-server notice (form fields), answered "success" or "fail"
                Map<String, String> fields = new LinkedHashMap<String, String>();
                parseForm(new String(Okio.buffer(Okio.source(ex.getRequestBody())).readByteArray(), LATIN1), fields);
                String answer;
                synchronized (store) {
                    answer = pay.notice(uriPath.substring("/notify/".length()), fields);
                }
                send(ex, 200, "text/plain", answer.getBytes(UTF8));
                return;
            }
            if ("GET".equals(ex.getRequestMethod())) {
                serveGet(ex, uriPath);
                return;
            }
            if (!uriPath.startsWith("/Home/")) {
                send(ex, 404, "text/plain", "not found".getBytes(UTF8));
                return;
            }
            String path = uriPath.substring("/Home/".length());
            Handler handler = handlers.get(path);
            if (handler == null) {
                send(ex, 404, "text/plain", ("no endpoint " + path).getBytes(UTF8));
                return;
            }
            if (!"POST".equals(ex.getRequestMethod())) {
                send(ex, 405, "text/plain", "POST only".getBytes(UTF8));
                return;
            }
            Reply reply = dispatch(ex, path, handler);
            JSONObject envelope = new JSONObject(true);
            envelope.put("body", reply.toBody());
            byte[] out = JSON.toJSONString(envelope, SerializerFeature.DisableCircularReferenceDetect).getBytes(UTF8);
            send(ex, 200, "application/json;charset=utf-8", out);
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(UTF8));
        } finally {
            ex.close();
        }
    }

    private Reply dispatch(HttpExchange ex, String path, Handler handler) throws Exception {
        Map<String, String> fields = new LinkedHashMap<String, String>();
        List<Request.UploadedFile> files = new ArrayList<Request.UploadedFile>();
        byte[] raw = Okio.buffer(Okio.source(ex.getRequestBody())).readByteArray();
        String contentType = ex.getRequestHeaders().getFirst("Content-Type");
        if (contentType != null && contentType.toLowerCase().startsWith("multipart/")) {
            parseMultipart(raw, contentType, fields, files);
        } else {
            parseForm(new String(raw, LATIN1), fields);
            String query = ex.getRequestURI().getRawQuery();
            if (query != null) {
                parseForm(query, fields);
            }
        }
        String jsonParam = fields.get("json_param");
        if (jsonParam == null) {
            store.logRequest(path, null, new JSONObject());
            return Reply.fail(2002, "参数错误");
        }
        JSONObject param;
        try {
            param = JSON.parseObject(jsonParam);
        } catch (RuntimeException e) {
            store.logRequest(path, null, new JSONObject());
            return Reply.fail(2002, "参数错误");
        }
        Request request = new Request(path, param.getJSONObject("header"), param.getJSONObject("body"), files);
        store.logRequest(path, request.requestType, request.body);
        if (!String.valueOf(signature(jsonParam)).equals(fields.get("token"))) {
            return Reply.fail(2001, "签名错误");
        }
        synchronized (store) {
            try {
                Reply reply = handler.handle(request);
                return reply == null ? Reply.ok() : reply;
            } catch (ApiError e) {
                return Reply.fail(e.code, e.getMessage());
            }
        }
    }

    private void serveGet(HttpExchange ex, String uriPath) throws IOException {
        if (uriPath.startsWith("/files/")) {
            byte[] bytes = store.file(uriPath.substring("/files/".length()));
            if (bytes != null) {
                send(ex, 200, "application/octet-stream", bytes);
                return;
            }
        } else if (uriPath.startsWith("/static/img/")) {
            send(ex, 200, "image/png", PIXEL_PNG);
            return;
        }
        send(ex, 404, "text/plain", "not found".getBytes(UTF8));
    }

    private static void send(HttpExchange ex, int status, String contentType, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            OutputStream os = ex.getResponseBody();
            os.write(body);
            os.close();
        }
    }

    // ------------------------------------------------------------------ form decoding

    private static void parseForm(String encoded, Map<String, String> fields) throws UnsupportedEncodingException {
        for (String pair : encoded.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            fields.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    private static void parseMultipart(byte[] raw, String contentType, Map<String, String> fields,
                                       List<Request.UploadedFile> files) {
        String boundary = null;
        for (String part : contentType.split(";")) {
            part = part.trim();
            if (part.startsWith("boundary=")) {
                boundary = part.substring("boundary=".length()).replace("\"", "");
            }
        }
        if (boundary == null) {
            return;
        }
        byte[] delimiter = ("--" + boundary).getBytes(LATIN1);
        int pos = indexOf(raw, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < raw.length && raw[start] == '-' && raw[start + 1] == '-') {
                break;
            }
            start = skipLineBreak(raw, start);
            int next = indexOf(raw, delimiter, start);
            if (next < 0) {
                break;
            }
            int end = next;
            if (end >= 2 && raw[end - 2] == '\r' && raw[end - 1] == '\n') {
                end -= 2;
            } else if (end >= 1 && raw[end - 1] == '\n') {
                end -= 1;
            }
            readPart(raw, start, end, fields, files);
            pos = next;
        }
    }

    private static void readPart(byte[] raw, int start, int end, Map<String, String> fields,
                                 List<Request.UploadedFile> files) {
        int headerEnd = indexOf(raw, "\r\n\r\n".getBytes(LATIN1), start);
        int bodyStart;
        if (headerEnd >= 0 && headerEnd < end) {
            bodyStart = headerEnd + 4;
        } else {
            headerEnd = indexOf(raw, "\n\n".getBytes(LATIN1), start);
            if (headerEnd < 0 || headerEnd >= end) {
                return;
            }
            bodyStart = headerEnd + 2;
        }
        String headers = new String(raw, start, headerEnd - start, UTF8);
        String name = null;
        String filename = null;
        String type = "application/octet-stream";
        for (String line : headers.split("\r?\n")) {
            String lower = line.toLowerCase();
            if (lower.startsWith("content-disposition:")) {
                name = attribute(line, "name");
                filename = attribute(line, "filename");
            } else if (lower.startsWith("content-type:")) {
                type = line.substring("content-type:".length()).trim();
            }
        }
        if (name == null) {
            return;
        }
        byte[] body = new byte[Math.max(0, end - bodyStart)];
        System.arraycopy(raw, bodyStart, body, 0, body.length);
        if (filename != null) {
            files.add(new Request.UploadedFile(name, filename, type, body));
        } else {
            fields.put(name, new String(body, UTF8));
        }
    }

    private static String attribute(String header, String key) {
        for (String piece : header.split(";")) {
            piece = piece.trim();
            if (piece.startsWith(key + "=")) {
                String v = piece.substring(key.length() + 1).trim();
                if (v.startsWith("\"") && v.endsWith("\"") && v.length() >= 2) {
                    v = v.substring(1, v.length() - 1);
                }
                return v;
            }
        }
        return null;
    }

    private static int skipLineBreak(byte[] raw, int i) {
        if (i < raw.length && raw[i] == '\r') {
            i++;
        }
        if (i < raw.length && raw[i] == '\n') {
            i++;
        }
        return i;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    // ------------------------------------------------------------------ manual runs

    /** Starts the backend, prints its URLs and endpoints, and runs until killed. */
    public static void main(String[] args) throws InterruptedException {
        Backend backend = start();
        System.out.println("homeBaseUrl " + backend.homeBaseUrl());
        System.out.println("endpoints " + backend.paths());
        Thread.currentThread().join();
    }
}
