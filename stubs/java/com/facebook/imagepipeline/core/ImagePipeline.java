/* Stand-in for Facebook Fresco's image pipeline: there are no caches, so clearing them does nothing. */
package com.facebook.imagepipeline.core;

public class ImagePipeline {
    public void clearCaches() {
    }
}
