/* Replacement of the desugar runtime (com.google.devtools.build.android.desugar.runtime, not on Maven Central), written from this project's callers: prints a throwable's stack trace. */
package com.google.devtools.build.android.desugar.runtime;

public final class ThrowableExtension {
    private ThrowableExtension() {
    }

    public static void printStackTrace(Throwable throwable) {
        throwable.printStackTrace();
    }
}
