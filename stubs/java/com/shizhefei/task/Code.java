/* Replacement of shizhefei MVCHelper task package (not on Maven Central), written from this project's callers: Code, how a task ended. */
package com.shizhefei.task;

/** Code: the outcome passed to the callback's onPostExecute. */
public enum Code {
    SUCCESS,
    EXCEPTION,
    CANCEL
}
