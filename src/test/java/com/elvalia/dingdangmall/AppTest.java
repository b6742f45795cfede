/*
 * Shared JUnit base run under Robolectric. Each test gets a freshly started Backend with the app's
 * static ApiUrls aimed at it. Afterwards every launched activity is torn down, pending OkHttp
 * calls are drained or cancelled, and static location state is reset. Tests drive screens through
 * launch and next, which hand each started intent to a new activity and wait for the calls it
 * makes; waitFor, list and row poll the main looper until answers fill views. post and storedLogin
 * talk to Backend directly over HTTP, preparing data the way the app would send it.
 */
package com.elvalia.dingdangmall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.os.Looper;
import android.view.View;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import backend.Backend;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elvalia.dingdangmall.model.UserInfo;
import com.elvalia.dingdangmall.util.Md5Utils;
import com.elvalia.dingdangmall.util.UserSession;

import com.elvalia.dingdangmall.base.ApiUrls;
import com.elvalia.dingdangmall.base.AppConstants;
import com.elvalia.dingdangmall.ui.base.BaseMvpActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.baidu.location.LocationClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;
import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.Dispatcher;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Base of the tests: the backend stand-in on 127.0.0.1 for each test, ApiUrls pointed at it, the
 * runtime permissions granted (the user accepts the system prompt), and helpers to follow the app
 * from screen to screen.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * Captured at class load so stopAll can restore AppConstants, which tests may change.
     */
    private static final double DEFAULT_LATITUDE = AppConstants.defaultLatitude;
    private static final double DEFAULT_LONGITUDE = AppConstants.defaultLongitude;

    protected Backend backend;
    protected Application app;
    /**
     * Every activity built by launch, kept so stopAll can pause, stop and destroy it.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void startBackend() {
        backend = Backend.start();
        // These URLs are static: they must point at this test's backend before any screen is
        // launched and sends requests.
        ApiUrls.homeBaseUrl = backend.homeBaseUrl();
        ApiUrls.baseUrl = backend.baseUrl();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    @After
    public void stopAll() {
        // runs what the test left queued, such as ButterKnife re-enabling clicks after a tap, and the
        // answers of the requests still on their way, so that none reaches the next test's screens
        settleRequests();
        // the location fix is static: the next test starts without one
        LocationClient.setDeviceLocation(null);
        BaseMvpActivity.lastLocation = null;
        AppConstants.defaultLatitude = DEFAULT_LATITUDE;
        AppConstants.defaultLongitude = DEFAULT_LONGITUDE;
        // A teardown step that throws is skipped, so the remaining controllers and the backend
        // still get closed.
        for (ActivityController<?> controller : controllers) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished and destroyed
            }
        }
        // The second pass covers anything the pause, stop and destroy callbacks queued, before the
        // backend that would answer it stops.
        settleRequests();
        backend.stop();
    }

    /** Waits (a while) until the app's requests are answered and their answers have run on the main looper; drops the rest. */
    private static void settleRequests() {
        awaitAnswers();
        // Calls still pending after the ten-second wait are cancelled rather than left to answer
        // into a later test.
        OkHttpUtils.getOkHttpClient().dispatcher().cancelAll();
    }

    /** Waits (a while) until the app's requests are answered and their answers have run on the main looper. */
    private static void awaitAnswers() {
        Dispatcher requests = OkHttpUtils.getOkHttpClient().dispatcher();
        // Ten seconds overall; when they pass, the method returns without failing and the caller
        // goes on.
        long deadline = System.currentTimeMillis() + 10000;
        try {
            do {
                // an answer is posted to the main looper before its call counts as finished
                while (requests.runningCallsCount() + requests.queuedCallsCount() > 0 && System.currentTimeMillis() < deadline) {
                    Thread.sleep(5);
                }
                // Runs the answers posted so far; they can start new requests, which is why the
                // outer loop checks again.
                idle();
            } while ((requests.runningCallsCount() + requests.queuedCallsCount() > 0 || !shadowOf(Looper.getMainLooper()).isIdle())
                    && System.currentTimeMillis() < deadline);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Posts one signed request to the backend stand-in, the way the app does, and returns its body. */
    protected JSONObject post(String path, Map<String, Object> body) {
        Map<String, Object> header = new HashMap<>();
        // The request type is the path after its first slash: "user/login" gives "login".
        header.put("requestType", path.substring(path.indexOf('/') + 1));
        Map<String, Object> json = new HashMap<>();
        json.put("header", header);
        json.put("body", body);
        String jsonParam = JSON.toJSONString(json);
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(backend.homeBaseUrl() + path).openConnection();
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                // Form-encoded: the JSON text is URL-encoded under json_param, and token carries
                // Backend.signature of the same unencoded text.
                out.write(("json_param=" + URLEncoder.encode(jsonParam, "UTF-8") + "&token="
                        + Backend.signature(jsonParam)).getBytes("UTF-8"));
            }
            try (InputStream in = c.getInputStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
                // The \A delimiter makes the whole response one token; only its body object is
                // returned.
                return JSON.parseObject(scanner.useDelimiter("\\A").next()).getJSONObject("body");
            }
        } catch (Exception e) {
            // Any connection, HTTP or parse failure fails the test at once.
            throw new AssertionError(e);
        }
    }

    /** A user registered at the backend stand-in and logged in on this device. */
    protected UserInfo storedLogin(String phone, String password) {
        // One map serves all three calls: it grows from phone and optType to checkCode and hashed
        // password, and login receives all of these fields.
        Map<String, Object> body = new HashMap<>();
        body.put("userPhone", phone);
        body.put("optType", "1");
        post("user/getCheckCode", body);
        // The code that getCheckCode produced is read from Backend's store.
        body.put("checkCode", backend.store().smsCode(phone));
        body.put("password", Md5Utils.md5(password));
        post("user/register", body);
        UserInfo user = UserInfo.getDetail(post("user/login", body).getString("data"));
        // Saved with the same MD5 of the password that was registered, so the app starts logged in
        // as this user.
        UserSession.saveLogin(app, user, phone, Md5Utils.md5(password));
        return user;
    }

    /**
     * A photo picked in the gallery and cropped: the results that the gallery (MultiImagePickerActivity)
     * and the crop screen would hand back to the screen that started them.
     */
    protected void pickPhoto(Activity screen) throws IOException {
        File photo = new File(app.getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A real 40×40 JPEG, so code that decodes the picked file gets an image.
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The gallery's result is delivered before the next intent is read, and the helper takes
        // that next intent as the crop.
        Intent gallery = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Collections.singletonList(photo.getPath()))));
        Intent crop = shadowOf(screen).getNextStartedActivityForResult().intent;
        Uri cropped = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The photo is moved to the crop's output path, so the file the screen expects back
        // exists.
        photo.renameTo(new File(cropped.getPath()));
        shadowOf(screen).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, cropped));
    }

    /** A picture picked in the gallery, handed back to the screen that opened it. */
    protected void pickInGallery(Activity screen, String name) throws IOException {
        File photo = new File(app.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Collections.singletonList(photo.getPath()))));
        // Idles so the screen has handled the picked file before the test looks.
        idle();
    }

    /** Starts an activity the way the system does for an intent, and keeps it to destroy after the test. */
    protected <T extends Activity> T launch(Class<T> type, Intent intent) {
        // setup takes the activity through create, start, resume and visible, as the system would
        // before the user sees it.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        // what the screen loads as it opens (a dialog that an answer shows among them) is there before the test goes on
        awaitAnswers();
        return controller.get();
    }

    protected <T extends Activity> T launch(Class<T> type) {
        return launch(type, new Intent(app, type));
    }

    /** The screen the given one started last (a backend answer may start it: waits a while): asserts its class and starts it. */
    protected <T extends Activity> T next(Activity from, Class<T> type) {
        try {
            // A timeout here is swallowed so that the assertNotNull below fails with a message
            // naming the screen.
            waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        } catch (AssertionError none) {
            // asserted below
        }
        // getNextStartedActivity removes the intent from the queue, so a second next on the same
        // screen sees the following one.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(from.getClass().getSimpleName() + " started no screen", intent);
        // The started intent must carry an explicit component; its class name is compared with the
        // expected type.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The started intent itself is passed on, so the new screen gets its extras.
        return launch(type, intent);
    }

    /** The fragment of that type the screen holds (e.g. a tab of a main screen). */
    protected static <T extends Fragment> T fragment(FragmentActivity screen, Class<T> type) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            // When several fragments of that type are held, the first one wins.
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError(screen.getClass().getSimpleName() + " holds no " + type.getSimpleName());
    }

    /** A list (in a screen or a fragment), once it has that many rows. */
    protected static ListView list(View parent, int id, int count) {
        final ListView list = parent.findViewById(id);
        // Waits for the exact count, so a list with more rows than expected also times out.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == count);
        return list;
    }

    protected static ListView list(Activity screen, int id, int count) {
        return list(screen.getWindow().getDecorView(), id, count);
    }

    /** Row of a list, as the list shows it, once the list has loaded it (header rows counted). */
    protected static View row(final AdapterView<?> list, final int position) {
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > position);
        // A null convertView makes the adapter build a fresh row view, filled as the list would
        // show it but not the one on screen.
        return list.getAdapter().getView(position, null, list);
    }

    /** The showing dialog that holds a view of that id. */
    protected static Dialog dialogWith(int id) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // getShownDialogs also lists dialogs that have since been dismissed, hence the
            // isShowing check; the first match is returned.
            if (d.isShowing() && d.findViewById(id) != null) {
                return d;
            }
        }
        throw new AssertionError("no dialog shows the view");
    }

    /** Answers the showing input dialog. */
    protected static void answer(String text) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Only a MaterialDialog with an input field counts; the first one showing is filled
            // and its positive button tapped.
            if (d.isShowing() && d instanceof MaterialDialog && ((MaterialDialog) d).getInputEditText() != null) {
                ((MaterialDialog) d).getInputEditText().setText(text);
                click(((MaterialDialog) d).getActionButton(DialogAction.POSITIVE));
                return;
            }
        }
        throw new AssertionError("no input dialog shows");
    }

    /** Today at that hour, in seconds. */
    protected static long todayAt(int hour) {
        return dayAt(0, hour);
    }

    /** Tomorrow at that hour, in seconds. */
    protected static long tomorrowAt(int hour) {
        return dayAt(1, hour);
    }

    private static long dayAt(int days, int hour) {
        // Uses the local time zone; e.g. dayAt(1, 9) gives tomorrow at 09:00:00.000 local time as
        // Unix seconds, with the milliseconds dropped by the division.
        Calendar c = Calendar.getInstance();
        // The day moves first and the clock is set after, so the result is the same whatever the
        // current time is.
        c.add(Calendar.DATE, days);
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis() / 1000;
    }

    /** A tap on a view; the main looper runs after it (ButterKnife takes one tap per looper turn). */
    protected static void click(View view) {
        view.performClick();
        idle();
    }

    protected static void click(Activity screen, int id) {
        click(screen.findViewById(id));
    }

    /**
     * No idle here: text watchers run at once on setText, but anything they post waits for the
     * next idle.
     */
    protected static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (answers of the backend arrive on it; a view they fill may not be there yet). */
    protected static void waitFor(Callable<Boolean> condition) {
        long deadline = System.currentTimeMillis() + 10000;
        try {
            // Once past the deadline, last is true, so an exception from the condition is rethrown
            // instead of being read as not yet.
            while (!holds(condition, System.currentTimeMillis() > deadline)) {
                // assertTrue throws AssertionError, an Error, which the catch below lets pass
                // unchanged.
                assertTrue("timed out", System.currentTimeMillis() < deadline);
                idle();
                Thread.sleep(10);
            }
        } catch (Exception e) {
            // Checked exceptions from the condition and interrupts become AssertionError.
            throw new AssertionError(e);
        }
        // One more idle after success, so work triggered by the satisfied state has also run.
        idle();
    }

    private static boolean holds(Callable<Boolean> condition, boolean last) throws Exception {
        try {
            return condition.call();
        } catch (RuntimeException notYet) {
            // Views not yet inflated or adapters not yet set show up as runtime exceptions such as
            // NullPointerException; before the deadline these mean not yet.
            if (last) {
                throw notYet;
            }
            return false;
        }
    }

    /** The texts the screen shows, in layout order. */
    protected static List<String> texts(Activity screen) {
        return texts(screen.getWindow().getDecorView());
    }

    /** The texts the view shows, in layout order. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // An invisible or gone view hides its whole subtree, so none of its texts are collected.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and EditTexts are TextViews too and are collected; empty texts are skipped.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            // Depth first in child order, so a parent's text comes before its children's.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
