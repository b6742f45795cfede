/*
 * Application subclass that the screens use as appContext. It builds the small header map each
 * ApiRequest gets, the matching HTTP headers, the app's own package info and the stored user role.
 */
package com.elvalia.dingdangmall.base;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.elvalia.dingdangmall.BuildConfig;
import com.elvalia.dingdangmall.util.PreferenceHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * The application: builds the header part of every API request and the HTTP headers sent with it.
 */
public class AppContext extends Application {

    /** Channel the app was published through, sent at registration. */
    public String trench = BuildConfig.FLAVOR;

    /**
     * The "header" map of a request; ApiRequest reads its requestType (an ApiPaths name).
     */
    public Map<String, Object> getApiUrl(String requestType) {
        Map<String, Object> header = new HashMap<>();
        // Only the request type goes in; callers pass an ApiPaths name.
        header.put("requestType", requestType);
        return header;
    }

    /** HTTP headers of a request of the given type. */
    public Map<String, String> getHeaders(String requestType) {
        Map<String, String> headers = new HashMap<>();
        headers.put("requestType", requestType);
        return headers;
    }

    public PackageInfo getPackageInfo() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package always exists, so the checked exception is rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }

    /** The role the app was last started in: 1 buyer, 2 business, 3 worker. */
    public int getUserType() {
        // Gives 1 when no role is stored.
        return (Integer) PreferenceHelper.getValue(this, "login_user_type", 1);
    }
}
