/* Replacement of AdvancedLuban (me.shaohui, not on Maven Central), written from this project's callers: the obfuscated twin of Luban, done by a Luban. a(Context, File|List) creates it; b(int) max size KB, c(int) max width, d(int) max height, a(int) gear; a(e)/a(f) compress synchronously and report to the listener. */
package me.shaohui.advancedluban;

import android.content.Context;

import java.io.File;
import java.util.List;

public class b_2 {
    private final Luban luban;

    private b_2(Luban luban) {
        this.luban = luban;
    }

    public static b_2 a(Context context, File file) {
        return new b_2(Luban.compress(context, file));
    }

    public static b_2 a(Context context, List<File> files) {
        return new b_2(Luban.compress(context, files));
    }

    public b_2 a(int gear) {
        luban.putGear(gear);
        return this;
    }

    public b_2 b(int maxSizeKb) {
        luban.setMaxSize(maxSizeKb);
        return this;
    }

    public b_2 c(int maxWidth) {
        luban.setMaxWidth(maxWidth);
        return this;
    }

    public b_2 d(int maxHeight) {
        luban.setMaxHeight(maxHeight);
        return this;
    }

    /** Compresses the (first) file and reports it. */
    public b_2 a(final e listener) {
        luban.launch(new OnCompressListener() {
            @Override
            public void onStart() {
                listener.a();
            }

            @Override
            public void onSuccess(File file) {
                listener.a(file);
            }

            @Override
            public void onError(Throwable error) {
                listener.a(error);
            }
        });
        return this;
    }

    /** Compresses every file and reports the list, in the same order. */
    public b_2 a(final f listener) {
        luban.launch(new OnMultiCompressListener() {
            @Override
            public void onStart() {
                listener.a();
            }

            @Override
            public void onSuccess(List<File> fileList) {
                listener.a(fileList);
            }

            @Override
            public void onError(Throwable error) {
                listener.a(error);
            }
        });
        return this;
    }
}
