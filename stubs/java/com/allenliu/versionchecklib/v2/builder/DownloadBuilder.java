/* Stand-in for versionchecklib (com.allenliu, an APK download+install UI service): when executed with a Context, shows a plain AlertDialog with the notice's title and content (not dismissable for a forced update) instead of downloading and installing the APK; the download settings are accepted and ignored. */
package com.allenliu.versionchecklib.v2.builder;

import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;

public class DownloadBuilder {
    private final UIData uiData;
    private boolean forceUpdate;

    public DownloadBuilder(UIData uiData) {
        this.uiData = uiData;
    }

    /** Download silently before telling the user (ignored: nothing is downloaded). */
    public DownloadBuilder a(boolean silentDownload) {
        return this;
    }

    /** Show a dialog while downloading (ignored: nothing is downloaded). */
    public DownloadBuilder c(boolean showDownloadingDialog) {
        return this;
    }

    /** The update cannot be declined: the dialog has no cancel button and cannot be dismissed. */
    public DownloadBuilder d(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
        return this;
    }

    /** Show a notification while downloading (ignored: nothing is downloaded). */
    public DownloadBuilder e(boolean showNotification) {
        return this;
    }

    /** Where the APK would be saved (ignored: nothing is downloaded). */
    public DownloadBuilder a(String downloadAPKPath) {
        return this;
    }

    /** Same as {@link #a(String)}. */
    public DownloadBuilder setDownloadAPKPath(String downloadAPKPath) {
        return this;
    }

    /** Executes: shows the notice in a dialog (nothing is downloaded). */
    public void a(Context context) {
        // A null uiData gives a dialog with no title or message, and OK only closes it; the
        // library's dialog would start the APK download and install from the notice's URL, which
        // this never reads.
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(uiData == null ? null : uiData.getTitle())
                .setMessage(uiData == null ? null : uiData.getContent())
                .setCancelable(!forceUpdate)
                .setPositiveButton(android.R.string.ok, null);
        if (!forceUpdate) {
            builder.setNegativeButton(android.R.string.cancel, null);
        }
        try {
            builder.show();
        } catch (RuntimeException e) {
            // a non-activity context cannot always host a dialog
            Log.w("AllenVersionChecker", "cannot show the update dialog: " + e);
        }
    }
}
