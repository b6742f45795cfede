/* Replacement of AdvancedLuban (me.shaohui, not on Maven Central), written from this project's callers: Luban, the builder that compresses image files synchronously (see ImageCompressor) and reports to OnCompressListener / OnMultiCompressListener. The gear is accepted and ignored: the callers use the custom gear (4), the one that follows the limits. */
package me.shaohui.advancedluban;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class Luban {
    private final ImageCompressor compressor;
    private final File file;
    private final List<File> files;

    private Luban(Context context, File file, List<File> files) {
        this.compressor = new ImageCompressor(context);
        this.file = file;
        this.files = files;
    }

    public static Luban compress(Context context, File file) {
        return new Luban(context, file, null);
    }

    public static Luban compress(Context context, List<File> files) {
        return new Luban(context, null, files == null ? new ArrayList<File>() : new ArrayList<File>(files));
    }

    /** Largest output size in KB (0: no limit). */
    public Luban setMaxSize(int maxSizeKb) {
        compressor.maxSizeKb = maxSizeKb;
        return this;
    }

    public Luban setMaxWidth(int maxWidth) {
        compressor.maxWidth = maxWidth;
        return this;
    }

    public Luban setMaxHeight(int maxHeight) {
        compressor.maxHeight = maxHeight;
        return this;
    }

    public Luban putGear(int gear) {
        return this;
    }

    /**
     * AdvancedLuban compresses on a background thread and calls the listener on the main thread;
     * this stub does all of it on the calling thread, listener calls included.
     */
    public Luban launch(OnCompressListener listener) {
        listener.onStart();
        File result;
        try {
            result = compressor.compress(file != null ? file : first());
        } catch (Exception ex) {
            listener.onError(ex);
            return this;
        }
        listener.onSuccess(result);
        return this;
    }

    public Luban launch(OnMultiCompressListener listener) {
        listener.onStart();
        List<File> result;
        try {
            result = compressor.compressAll(files != null ? files : single());
        } catch (Exception ex) {
            listener.onError(ex);
            return this;
        }
        listener.onSuccess(result);
        return this;
    }

    private File first() {
        return files == null || files.isEmpty() ? null : files.get(0);
    }

    private List<File> single() {
        List<File> list = new ArrayList<File>();
        list.add(file);
        return list;
    }
}
