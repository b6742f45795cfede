/*
 * Single callback; code that needs the service should wait for it.
 */
package com.elvalia.dingdangmall.callback;

/**
 * Told when the bound location service is connected and can be used.
 */
public interface LocationServiceListener {
    void onLocationServiceConnected();
}
