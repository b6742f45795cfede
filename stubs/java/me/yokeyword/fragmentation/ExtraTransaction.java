/* Replacement of Fragmentation (me.yokeyword, not on Maven Central), written from this project's callers: ExtraTransaction, the extra-transaction handle returned by ISupportFragment.extraTransaction(); the callers only pass it around, so it holds nothing. */
package me.yokeyword.fragmentation;

/**
 * Unlike Fragmentation's ExtraTransaction, this holds no options and has no methods.
 */
public final class ExtraTransaction {
    ExtraTransaction() {
    }
}
