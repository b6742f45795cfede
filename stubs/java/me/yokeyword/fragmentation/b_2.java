/* Replacement of Fragmentation (me.yokeyword, not on Maven Central), written from this project's callers: the extra-transaction handle returned by e.r(); the callers only pass it around, so it just remembers its delegate. */
package me.yokeyword.fragmentation;

public final class b_2 {
    private final g delegate;

    b_2(g delegate) {
        this.delegate = delegate;
    }

    /** The delegate of the fragment this handle was made for. */
    public g getDelegate() {
        return delegate;
    }
}
