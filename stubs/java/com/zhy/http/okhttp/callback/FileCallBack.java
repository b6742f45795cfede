/* Replacement of OkHttpUtils (hongyang, com.zhy, not on Maven Central), written from this project's callers: saves the response body to destFileDir/destFileName, reporting download progress, and delivers the File. */
package com.zhy.http.okhttp.callback;

import com.zhy.http.okhttp.ProgressPoster;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Response;
import okhttp3.ResponseBody;

public abstract class FileCallBack extends Callback<File> {
    private final String destFileDir;
    private final String destFileName;

    public FileCallBack(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File parseNetworkResponse(Response response, int id) throws Exception {
        File dir = new File(destFileDir);
        // OkHttpUtils calls mkdirs and carries on; this stub throws its own IOException when the
        // folder cannot be made.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File file = new File(dir, destFileName);
        ResponseBody body = response.body();
        ProgressPoster progress = new ProgressPoster(this, body.contentLength(), id);
        InputStream in = body.byteStream();
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buf = new byte[8192];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
                progress.add(len);
            }
            out.flush();
        } finally {
            out.close();
            in.close();
        }
        return file;
    }
}
