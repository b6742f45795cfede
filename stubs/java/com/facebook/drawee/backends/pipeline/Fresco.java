/* Stand-in for Facebook Fresco (image pipeline not rebuilt): initialisation is recorded only; the pipeline is an empty object that is always available. */
package com.facebook.drawee.backends.pipeline;

import android.content.Context;

import com.facebook.imagepipeline.core.ImagePipeline;

public class Fresco {
    private static final ImagePipeline PIPELINE = new ImagePipeline();
    private static volatile boolean initialized;

    private Fresco() {
    }

    public static void initialize(Context context) {
        initialized = true;
    }

    public static boolean hasBeenInitialized() {
        return initialized;
    }

    public static ImagePipeline getImagePipeline() {
        return PIPELINE;
    }

    public static PipelineDraweeControllerBuilder newDraweeControllerBuilder() {
        return new PipelineDraweeControllerBuilder();
    }
}
