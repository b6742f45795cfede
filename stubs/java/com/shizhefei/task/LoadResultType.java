/* Replacement of shizhefei MVCHelper task package (not on Maven Central), written from this project's callers: the outcome type used by LoadCallback. */
package com.shizhefei.task;

/** The outcome passed to LoadCallback.onPostExecute; same constants as Code. */
public enum LoadResultType {
    SUCCESS,
    EXCEPTION,
    CANCEL
}
