/* Replacement of OkHttpUtils (hongyang, com.zhy, not on Maven Central), written from this project's callers: builds a POST okhttp3 Request; a form body, or a multipart form body when files are given (each file a part named by its key, content type application/octet-stream). */
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostFormBuilder {
    private static final MediaType OCTET_STREAM = MediaType.parse("application/octet-stream");

    private String url;
    private final Map<String, String> params = new LinkedHashMap<String, String>();
    private final Map<String, String> headers = new LinkedHashMap<String, String>();
    private final List<FilePart> files = new ArrayList<FilePart>();

    public PostFormBuilder url(String url) {
        this.url = url;
        return this;
    }

    public PostFormBuilder params(Map<String, String> params) {
        if (params != null) {
            this.params.putAll(params);
        }
        return this;
    }

    public PostFormBuilder headers(Map<String, String> headers) {
        if (headers != null) {
            this.headers.putAll(headers);
        }
        return this;
    }

    /** Every entry becomes a part named key; the entry's key is the file name sent. */
    public PostFormBuilder files(String key, Map<String, File> files) {
        if (files != null) {
            for (Map.Entry<String, File> entry : files.entrySet()) {
                File file = entry.getValue();
                if (file == null) {
                    continue;
                }
                String fileName = entry.getKey() == null || entry.getKey().length() == 0
                        ? file.getName() : entry.getKey();
                this.files.add(new FilePart(key, fileName, file));
            }
        }
        return this;
    }

    public RequestCall build() {
        Request.Builder builder = new Request.Builder().url(url);
        for (Map.Entry<String, String> header : headers.entrySet()) {
            if (header.getKey() != null && header.getValue() != null) {
                builder.addHeader(header.getKey(), header.getValue());
            }
        }
        builder.post(files.isEmpty() ? formBody() : multipartBody());
        return new RequestCall(builder.build());
    }

    private RequestBody formBody() {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            if (param.getKey() != null) {
                form.add(param.getKey(), param.getValue() == null ? "" : param.getValue());
            }
        }
        return form.build();
    }

    private RequestBody multipartBody() {
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> param : params.entrySet()) {
            if (param.getKey() != null) {
                multipart.addFormDataPart(param.getKey(), param.getValue() == null ? "" : param.getValue());
            }
        }
        for (FilePart part : files) {
            // Every file part goes as application/octet-stream; OkHttpUtils instead guesses the
            // type from the file name and only falls back to octet-stream when it finds none.
            multipart.addFormDataPart(part.key, part.fileName, RequestBody.create(OCTET_STREAM, part.file));
        }
        return multipart.build();
    }

    private static final class FilePart {
        final String key;
        final String fileName;
        final File file;

        FilePart(String key, String fileName, File file) {
            this.key = key;
            this.fileName = fileName;
            this.file = file;
        }
    }
}
