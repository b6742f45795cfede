/* Replacement of AdvancedLuban (me.shaohui, not on Maven Central), written from this project's callers: the compression engine of Luban. Decodes with BitmapFactory (sampled down to fit the max width/height), writes a JPEG into the cache dir and lowers the quality until the file is under the max size. */
package me.shaohui.advancedluban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

final class ImageCompressor {
    private static final AtomicInteger COUNTER = new AtomicInteger();

    private final Context context;
    int maxSizeKb;
    int maxWidth;
    int maxHeight;

    ImageCompressor(Context context) {
        this.context = context;
    }

    List<File> compressAll(List<File> files) throws IOException {
        List<File> out = new ArrayList<File>();
        if (files != null) {
            for (File file : files) {
                out.add(compress(file));
            }
        }
        return out;
    }

    /** The compressed copy, or the file itself when it cannot be decoded as an image. */
    File compress(File source) throws IOException {
        if (source == null || !source.isFile()) {
            throw new FileNotFoundException("not a file: " + source);
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        decode(source, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return source;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize(bounds.outWidth, bounds.outHeight);
        Bitmap bitmap = decode(source, options);
        if (bitmap == null) {
            return source;
        }
        Bitmap fitted = fit(bitmap);
        byte[] jpeg = encode(fitted);
        if (fitted != bitmap) {
            fitted.recycle();
        }
        bitmap.recycle();

        File dir = new File(context.getCacheDir(), "luban");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File target = new File(dir, System.currentTimeMillis() + "_" + COUNTER.incrementAndGet() + ".jpg");
        OutputStream os = new FileOutputStream(target);
        try {
            os.write(jpeg);
        } finally {
            os.close();
        }
        return target;
    }

    private static Bitmap decode(File file, BitmapFactory.Options options) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
    }

    /** Largest power of two that still leaves the image at least as large as the fitted size. */
    private int sampleSize(int width, int height) {
        float scale = fitScale(width, height);
        int sample = 1;
        while (sample * 2 <= 1f / scale) {
            sample *= 2;
        }
        return sample;
    }

    /** The scale (at most 1) that fits width x height into maxWidth x maxHeight; 0 means no limit. */
    private float fitScale(int width, int height) {
        float scale = 1f;
        if (maxWidth > 0 && width > maxWidth) {
            scale = Math.min(scale, maxWidth / (float) width);
        }
        if (maxHeight > 0 && height > maxHeight) {
            scale = Math.min(scale, maxHeight / (float) height);
        }
        return scale;
    }

    private Bitmap fit(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        float scale = fitScale(w, h);
        if (scale >= 1f) {
            return bitmap;
        }
        int nw = Math.max(1, Math.round(w * scale));
        int nh = Math.max(1, Math.round(h * scale));
        return Bitmap.createScaledBitmap(bitmap, nw, nh, true);
    }

    private byte[] encode(Bitmap bitmap) {
        int quality = 90;
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bos);
        while (maxSizeKb > 0 && bos.size() > maxSizeKb * 1024L && quality > 10) {
            quality -= 10;
            bos.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bos);
        }
        return bos.toByteArray();
    }
}
