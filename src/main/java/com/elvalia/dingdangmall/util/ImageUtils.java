/*
 * Builds Fresco controllers for SimpleDraweeView and writes JPEGs into the cache directory.
 * loadImageFitWidth sizes the view from the image's header before handing it a controller from
 * buildDraweeController. compressFileToCache decodes a downscaled bitmap and passes it to
 * saveBitmapToCache, which owns writing, cleanup and closing of the file stream. Files are made
 * with File.createTempFile and are never deleted here once written, so callers own them.
 */
package com.elvalia.dingdangmall.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.ViewGroup;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** Fresco controllers and JPEG files in the app's cache directory. */
public final class ImageUtils {

    /** Longest side, in pixels, of an image written by compressFileToCache. */
    private static final int MAX_SIDE = 1280;
    /**
     * JPEG quality (0..100) used by saveBitmapToCache, and so also by compressFileToCache.
     */
    private static final int JPEG_QUALITY = 80;

    private ImageUtils() {
    }

    /**
     * A controller that loads uri into view, reusing the view's current controller. width and
     * height (dp of the view) are only a resize hint and are not used.
     */
    public static DraweeController buildDraweeController(Context context, SimpleDraweeView view, Uri uri, int width, int height) {
        // Passing the old controller lets Fresco reuse the view's existing controller rather than
        // tearing it down on every load.
        return Fresco.newDraweeControllerBuilder()
                .setUri(uri)
                .setOldController(view.getController())
                .build();
    }

    /**
     * Shows url in view and gives the view the given width; its height follows the image's
     * aspect ratio once the image is a local file whose size can be read, otherwise the layout's
     * height is kept.
     */
    public static void loadImageFitWidth(SimpleDraweeView view, String url, int width) {
        Uri uri = Uri.parse(url == null ? "" : url);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null) {
            lp.width = width;
            // Only URIs with no scheme or a file: scheme yield a local path whose size can be
            // read; for http and other schemes path is null and the layout's height stays.
            String path = uri.getScheme() == null || "file".equals(uri.getScheme()) ? uri.getPath() : null;
            if (path != null) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // With inJustDecodeBounds only the header is read into outWidth and outHeight; no
                // pixels are allocated and decodeFile returns null.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(path, options);
                if (options.outWidth > 0 && options.outHeight > 0) {
                    // The long cast keeps width * outHeight from overflowing int; e.g. width 720
                    // and a 1000x1500 image give 720 * 1500 / 1000 = 1080.
                    lp.height = (int) ((long) width * options.outHeight / options.outWidth);
                }
            }
            // Setting the params again is what asks the view to be laid out with the new size.
            view.setLayoutParams(lp);
        }
        view.setController(buildDraweeController(view.getContext(), view, uri, width, 0));
    }

    /** Writes bitmap as a JPEG into the cache directory and returns the new file (null if it could not be written). */
    public static File saveBitmapToCache(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        File file = null;
        OutputStream out = null;
        try {
            // createTempFile makes a new, uniquely named file on each call, so repeated saves
            // never overwrite each other.
            file = File.createTempFile("img_", ".jpg", context.getCacheDir());
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
            out.flush();
            return file;
        } catch (IOException e) {
            // A file that was created but failed while writing is removed so no partial JPEG is
            // left behind.
            if (file != null) {
                file.delete();
            }
            return null;
        } finally {
            // Closing happens in finally so the stream is released on both the success and the
            // IOException paths.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                    // nothing more to do
                }
            }
        }
    }

    /**
     * Decodes the image at path scaled down so that its longest side is at most 1280 px and
     * writes it as a JPEG into the cache directory. Returns null if path cannot be decoded.
     */
    public static File compressFileToCache(Context context, String path) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        int sample = 1;
        // Doubles sample until the longest side fits, e.g. 4000x3000: 4000/1 and 4000/2 exceed
        // 1280, 4000/4 = 1000 does not, so sample is 4; if the header could not be read the sides
        // are not positive and sample stays 1.
        while (Math.max(bounds.outWidth, bounds.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        // inSampleSize decodes only every sample-th pixel, so a 4000x3000 file with sample 4
        // becomes a 1000x750 bitmap.
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        File file = saveBitmapToCache(context, bitmap);
        // The bitmap is only needed to write the file, so its pixel memory is released at once.
        bitmap.recycle();
        return file;
    }
}
