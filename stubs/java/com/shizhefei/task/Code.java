/* Replacement of shizhefei MVCHelper task package (not on Maven Central), written from this project's callers: Code under its real name, for ICallback. */
package com.shizhefei.task;

/** How a task ended; same constants as com.shizhefei.c.a_2. */
public enum Code {
    SUCCESS,
    EXCEPTION,
    CANCEL
}
