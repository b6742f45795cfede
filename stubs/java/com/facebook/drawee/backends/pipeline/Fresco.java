/* Stand-in for Facebook Fresco (image pipeline not rebuilt): initialisation does nothing; the pipeline is an empty object that is always available. */
package com.facebook.drawee.backends.pipeline;

import android.content.Context;

import com.facebook.imagepipeline.core.ImagePipeline;

public class Fresco {
    private static final ImagePipeline PIPELINE = new ImagePipeline();

    private Fresco() {
    }

    public static void initialize(Context context) {
    }

    public static ImagePipeline getImagePipeline() {
        return PIPELINE;
    }

    public static PipelineDraweeControllerBuilder newDraweeControllerBuilder() {
        return new PipelineDraweeControllerBuilder();
    }
}
