/* Stand-in for the face SDK's preview callback (device camera code not in the source tree): receives preview frames. */
package com.pingan.paeauth.widget.preview;

import android.hardware.Camera;

public interface PreviewCallback {

    void onPreviewFrame(byte[] data, Camera camera);
}
