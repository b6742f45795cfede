/* Replacement of AdvancedLuban (me.shaohui, not on Maven Central), written from this project's callers: the obfuscated list listener used with b_2 (a() start, a(List) success, a(Throwable) error). */
package me.shaohui.advancedluban;

import java.io.File;
import java.util.List;

public interface f {
    void a();

    void a(List<File> fileList);

    void a(Throwable e);
}
