/* Stand-in for Facebook Fresco: a controller that carries the image URI; SimpleDraweeView.setController loads it like setImageURI. */
package com.facebook.drawee.backends.pipeline;

import android.net.Uri;

import com.facebook.drawee.interfaces.DraweeController;

public class PipelineDraweeController implements DraweeController {
    private final Uri uri;

    PipelineDraweeController(Uri uri) {
        this.uri = uri;
    }

    /** The image URI this controller loads (stand-in accessor). */
    public Uri getUri() {
        return uri;
    }
}
