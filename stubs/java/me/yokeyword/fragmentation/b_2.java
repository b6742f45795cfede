/* Replacement of Fragmentation (me.yokeyword, not on Maven Central), written from this project's callers: the extra-transaction handle returned by e.r(); the callers only pass it around, so it holds nothing. */
package me.yokeyword.fragmentation;

public final class b_2 {
    b_2() {
    }
}
