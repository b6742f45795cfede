/* Replacement of shizhefei MVCHelper task package (not on Maven Central), written from this project's callers: Code, how a task ended. */
package com.shizhefei.c;

/** Code: the outcome passed to the callback's post-execute method. */
public enum a_2 {
    SUCCESS,
    EXCEPTION,
    CANCEL
}
