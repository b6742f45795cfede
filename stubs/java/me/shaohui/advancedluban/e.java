/* Replacement of AdvancedLuban (me.shaohui, not on Maven Central), written from this project's callers: the obfuscated one-file listener used with b_2 (a() start, a(File) success, a(Throwable) error). */
package me.shaohui.advancedluban;

import java.io.File;

public interface e {
    void a();

    void a(File file);

    void a(Throwable e);
}
