/* Replacement of the desugar runtime's obfuscated ThrowableExtension (not on Maven Central), written from this project's callers: b(Throwable) prints the stack trace via ThrowableExtension. */
package com.b.a.a.a.a.a;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

public final class a_2 {
    private a_2() {
    }

    public static void b(Throwable throwable) {
        ThrowableExtension.printStackTrace(throwable);
    }
}
