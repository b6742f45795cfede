/*
 * Static store for the signed-in user's session: the user object lives in ActivityHelper's cache
 * under "user_info_new", while credentials, login type and an "is_login" flag live in
 * PreferenceHelper. User getters read the cache on every call, with currentUser only holding the
 * last value read. InitInfo is kept both in a field and under "init_info". init must run before
 * saveInitInfo, which writes through the cache field that init sets.
 */
package com.elvalia.dingdangmall.util;

import android.content.Context;
import android.text.TextUtils;

import com.elvalia.dingdangmall.base.ActivityHelper;
import com.elvalia.dingdangmall.base.AppConstants;
import com.elvalia.dingdangmall.base.AppContext;
import com.elvalia.dingdangmall.model.InitInfo;
import com.elvalia.dingdangmall.model.UserInfo;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class UserSession {

    /**
     * Set only by init; every other method fetches ActivityHelper.get(context) on its own instead.
     */
    private static ActivityHelper cache;
    private static UserInfo currentUser;
    private static InitInfo initInfo;
    private static final boolean debug = true;

    public static void init(Context context) {
        cache = ActivityHelper.get(context);
    }

    public static void prepareLoginParams(Context context) {
        if (context == null) return;

        String name = (String) PreferenceHelper.getValue(context, "username", "");
        String pwd = (String) PreferenceHelper.getValue(context, "password", "");
        String channelId = (String) PreferenceHelper.getValue(context, "channelId", "");
        // TextUtils.isEmpty treats null and the empty default alike, so a missing or cleared
        // credential skips the block.
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(pwd)) {
            // the parameters are assembled here but not sent anywhere
            Map<String, String> userMap = new HashMap<String, String>();
            userMap.put("userPhone", name);
            userMap.put("password", pwd);
            userMap.put("deviceId", channelId);
            userMap.put("lat", AppConstants.defaultLatitude + "");
            userMap.put("lng", AppConstants.defaultLongitude + "");
        }
    }

    public static UserInfo getUserInfo(Context context) {
        // Reads the cache on every call, so it reflects the latest save, and returns null once
        // logout has removed the entry.
        currentUser = (UserInfo) ActivityHelper.get(context).getObject("user_info_new");
        return currentUser;
    }

    /**
     * Never returns null: an absent user or an absent id both yield an empty string.
     */
    public static String getLoginUserId(Context context) {
        currentUser = (UserInfo) ActivityHelper.get(context).getObject("user_info_new");
        if (currentUser == null) {
            return "";
        } else {
            if (currentUser.getLoginUserId() == null) {
                return "";
            } else {
                return currentUser.getLoginUserId();
            }
        }
    }

    public static boolean isSkillAvailable(Context context) {
        UserInfo userInfo = getUserInfo(context);
        if (userInfo == null) {
            return false;
        }
        if (Integer.valueOf(userInfo.getSkillStatus()) == null) return false;

        // -2 is the only status treated as unavailable; any other value returns true.
        if (userInfo.getSkillStatus() == -2)
            return false;
        else
            return true;
    }

    /**
     * Unlike saveUserInfoAndNotify, this also stores phone, password and login type 0, but posts
     * no event.
     */
    public static void saveLogin(Context context, UserInfo userInfo, String phone, String pwd) {
        setLoginState(context, true);
        ActivityHelper.get(context).put("user_info_new", userInfo);

        PreferenceHelper.putValue(context, "username", phone);
        PreferenceHelper.putValue(context, "password", pwd);
        PreferenceHelper.putValue(context, "is_login", true);
        PreferenceHelper.putValue(context, "login_type", 0);
    }

    public static void saveInitInfo(InitInfo obj) {
        // cache is null until init runs, so init must come first or this line throws; the field is
        // updated too, keeping getInitInfo in step.
        cache.put("init_info", obj);
        initInfo = obj;
    }

    public static InitInfo getInitInfo(Context context) {
        // The first call loads from the cache and falls back to a fresh InitInfo, so the result is
        // never null; later calls return the field without rereading the cache.
        if (initInfo == null) {
            initInfo = (InitInfo) ActivityHelper.get(context).getObject("init_info");
            if (initInfo == null) {
                initInfo = new InitInfo();
            }
        }
        return initInfo;
    }

    public static void saveUserInfoAndNotify(Context context, UserInfo userInfo) {
        setLoginState(context, true);
        ActivityHelper.get(context).put("user_info_new", userInfo);
        // The event is a plain String, delivered to subscribers that accept a String such as
        // onEventMainThread.
        EventBus.getDefault().post("user_info");

    }

    public static void saveUserInfoAndPassword(Context context, UserInfo userInfo, String password) {
        ActivityHelper.get(context).put("user_info_new", userInfo);
        // A null password leaves the stored one unchanged; unlike the other save methods, the
        // login flag is not touched here.
        if (password != null)
            PreferenceHelper.putValue(context, "password", password);
    }

    public static void setLoginState(Context context, boolean isLoggin) {
        PreferenceHelper.putValue(context, "is_login", isLoggin);
    }

    public static void logout(Context context) {
        // A null context returns at once with nothing cleared.
        if (context == null) return;
        PreferenceHelper.putValue(context, "username", "");
        PreferenceHelper.putValue(context, "password", "");
        PreferenceHelper.putValue(context, "is_login", false);
        // Login type -1 marks the signed-out state, distinct from the 0 written by saveLogin;
        // InitInfo is left in place.
        PreferenceHelper.putValue(context, "login_type", -1);
        ActivityHelper.get(context).remove("user_info_new");
        currentUser=null;

    }

}
