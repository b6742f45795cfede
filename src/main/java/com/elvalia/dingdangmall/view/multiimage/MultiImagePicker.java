/*
 * Builds the settings for an image pick and launches MultiImagePickerActivity with them as extras.
 * The caller chains create(), then showCamera and count or single, then start. The result comes
 * back to the caller's onActivityResult under the same request code.
 */
package com.elvalia.dingdangmall.view.multiimage;

import android.app.Activity;
import android.content.Intent;

/**
 * Starts picking images: MultiImagePicker.create().showCamera(true).count(6).start(activity, 9)
 * or ...single().start(activity, 9). The choice is made in the system's image picker (and, with
 * showCamera, optionally the camera), through MultiImagePickerActivity. On RESULT_OK the caller's
 * onActivityResult gets, under EXTRA_RESULT ("select_result"), an ArrayList&lt;String&gt; of
 * paths of local JPEG/image files (copies in the app's cache directory), at most count of them.
 */
public class MultiImagePicker {

    /** Result extra: ArrayList<String> of file paths. */
    public static final String EXTRA_RESULT = "select_result";

    /**
     * Extra keys that MultiImagePickerActivity reads back, so both classes must use these
     * constants.
     */
    static final String EXTRA_SHOW_CAMERA = "show_camera";
    static final String EXTRA_COUNT = "max_count";

    private boolean showCamera;
    /**
     * Used when count and single are never called.
     */
    private int count = 9;

    private MultiImagePicker() {
    }

    public static MultiImagePicker create() {
        return new MultiImagePicker();
    }

    /** Whether a camera shot may be offered besides the gallery. */
    public MultiImagePicker showCamera(boolean show) {
        this.showCamera = show;
        return this;
    }

    /** At most count images (at least 1). */
    public MultiImagePicker count(int count) {
        // Values below 1 become 1: count(0) or count(-3) both give 1.
        this.count = Math.max(1, count);
        return this;
    }

    /** Exactly one image. */
    public MultiImagePicker single() {
        // Same as count(1), so a later count call overrides it.
        return count(1);
    }

    /**
     * The caller's onActivityResult gets requestCode back, with RESULT_OK and the paths, or
     * RESULT_CANCELED.
     */
    public void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, MultiImagePickerActivity.class);
        intent.putExtra(EXTRA_SHOW_CAMERA, showCamera);
        intent.putExtra(EXTRA_COUNT, count);
        activity.startActivityForResult(intent, requestCode);
    }
}
