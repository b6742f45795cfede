/* Stand-in for versionchecklib (com.allenliu, an APK download+install UI service): keeps the settings the callers give and, when executed with a Context, shows a plain AlertDialog with the notice's title and content instead of downloading and installing the APK. */
package com.allenliu.versionchecklib.v2.builder;

import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;

public class DownloadBuilder {
    private final UIData uiData;
    private boolean silentDownload;
    private boolean showDownloadingDialog = true;
    private boolean forceUpdate;
    private boolean showNotification = true;
    private String downloadAPKPath;

    public DownloadBuilder(UIData uiData) {
        this.uiData = uiData;
    }

    /** Download silently before telling the user. */
    public DownloadBuilder a(boolean silentDownload) {
        this.silentDownload = silentDownload;
        return this;
    }

    /** Show a dialog while downloading. */
    public DownloadBuilder c(boolean showDownloadingDialog) {
        this.showDownloadingDialog = showDownloadingDialog;
        return this;
    }

    /** The update cannot be declined: the dialog has no cancel button and cannot be dismissed. */
    public DownloadBuilder d(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
        return this;
    }

    /** Show a notification while downloading. */
    public DownloadBuilder e(boolean showNotification) {
        this.showNotification = showNotification;
        return this;
    }

    /** Where the APK would be saved. */
    public DownloadBuilder a(String downloadAPKPath) {
        return setDownloadAPKPath(downloadAPKPath);
    }

    public DownloadBuilder setDownloadAPKPath(String downloadAPKPath) {
        this.downloadAPKPath = downloadAPKPath;
        return this;
    }

    public UIData getUiData() {
        return uiData;
    }

    public boolean isSilentDownload() {
        return silentDownload;
    }

    public boolean isShowDownloadingDialog() {
        return showDownloadingDialog;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public boolean isShowNotification() {
        return showNotification;
    }

    public String getDownloadAPKPath() {
        return downloadAPKPath;
    }

    /** Executes: shows the notice in a dialog (nothing is downloaded). */
    public void a(Context context) {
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
