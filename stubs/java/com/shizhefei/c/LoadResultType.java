/* Replacement of shizhefei MVCHelper task package (not on Maven Central), written from this project's callers: the outcome type used by LoadCallback. */
package com.shizhefei.c;

/** The outcome passed to LoadCallback.onPostExecute; same constants as a_2. */
public enum LoadResultType {
    SUCCESS,
    EXCEPTION,
    CANCEL
}
