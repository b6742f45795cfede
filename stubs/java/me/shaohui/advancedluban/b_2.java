/* Replacement of AdvancedLuban (me.shaohui, not on Maven Central), written from this project's callers: the obfuscated twin of Luban. a(Context, File|List) creates it; b(int) max size KB, c(int) max width, d(int) max height, a(int) gear; a(e)/a(f) compress synchronously and report to the listener. */
package me.shaohui.advancedluban;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class b_2 {
    private final ImageCompressor compressor;
    private final List<File> files;

    private b_2(Context context, List<File> files) {
        this.compressor = new ImageCompressor(context);
        this.files = files;
    }

    public static b_2 a(Context context, File file) {
        List<File> list = new ArrayList<File>();
        list.add(file);
        return new b_2(context, list);
    }

    public static b_2 a(Context context, List<File> files) {
        return new b_2(context, files == null ? new ArrayList<File>() : new ArrayList<File>(files));
    }

    public b_2 a(int gear) {
        compressor.gear = gear;
        return this;
    }

    public b_2 b(int maxSizeKb) {
        compressor.maxSizeKb = maxSizeKb;
        return this;
    }

    public b_2 c(int maxWidth) {
        compressor.maxWidth = maxWidth;
        return this;
    }

    public b_2 d(int maxHeight) {
        compressor.maxHeight = maxHeight;
        return this;
    }

    /** Compresses the first file and reports it. */
    public b_2 a(e listener) {
        listener.a();
        File result;
        try {
            result = compressor.compress(files.isEmpty() ? null : files.get(0));
        } catch (Exception ex) {
            listener.a(ex);
            return this;
        }
        listener.a(result);
        return this;
    }

    /** Compresses every file and reports the list, in the same order. */
    public b_2 a(f listener) {
        listener.a();
        List<File> result;
        try {
            result = compressor.compressAll(files);
        } catch (Exception ex) {
            listener.a(ex);
            return this;
        }
        listener.a(result);
        return this;
    }
}
