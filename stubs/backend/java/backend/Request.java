/* Stand-in for the app's backend server (test-only): one decoded API request (path, requestType, body params, uploaded files). */
package backend;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Request {
    /** A file part of a multipart request (field "files[]" or "voice[]"). */
    public static final class UploadedFile {
        public final String field;
        public final String filename;
        public final String contentType;
        public final byte[] bytes;

        public UploadedFile(String field, String filename, String contentType, byte[] bytes) {
            this.field = field;
            this.filename = filename;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    /** Path after /Home/, e.g. "user/login". */
    public final String path;
    public final String requestType;
    public final JSONObject header;
    public final JSONObject body;
    public final List<UploadedFile> files;

    public Request(String path, JSONObject header, JSONObject body, List<UploadedFile> files) {
        this.path = path;
        this.header = header == null ? new JSONObject() : header;
        this.body = body == null ? new JSONObject() : body;
        this.requestType = this.header.getString("requestType");
        this.files = files == null ? Collections.<UploadedFile>emptyList() : new ArrayList<UploadedFile>(files);
    }

    /** Body value as a trimmed string, "" when missing. */
    public String str(String key) {
        Object v = body.get(key);
        return v == null ? "" : String.valueOf(v).trim();
    }

    public String str(String key, String def) {
        String v = str(key);
        return v.isEmpty() ? def : v;
    }

    /** Body value that must be present and non-empty, else failure 1001 "缺少参数". */
    public String need(String key) {
        String v = str(key);
        if (v.isEmpty()) {
            throw new ApiError(1001, "缺少参数" + key);
        }
        return v;
    }

    public int integer(String key, int def) {
        return Views.i(body, key, def);
    }

    public long longValue(String key, long def) {
        return (long) Views.d(body, key, def);
    }

    public double dbl(String key, double def) {
        return Views.d(body, key, def);
    }

    public boolean has(String key) {
        return !str(key).isEmpty();
    }

    public int currPage() {
        return Math.max(1, integer("currPage", 1));
    }

    public int pageSize() {
        return Math.max(1, integer("pageSize", 15));
    }

    /** Uploaded files of one field, e.g. "files[]". */
    public List<UploadedFile> files(String field) {
        List<UploadedFile> out = new ArrayList<UploadedFile>();
        for (UploadedFile f : files) {
            if (f.field.equals(field)) {
                out.add(f);
            }
        }
        return out;
    }
}
