/*
 * Tests the buyer's "my" tab and the screens it leads to, each time against the user 13800000001
 * stored in the test backend. openMyTab launches the buyer's main screen and keeps it and its "my"
 * fragment in fields, which tests replace when the screen is relaunched. Changes go through the
 * screens and are checked in two places: the app's session copy of the user, read through
 * UserSession, and the backend record that stored() looks up again on each call. Requests answer
 * asynchronously, so each tap that reaches the backend is followed by a waitFor on the session or
 * a toast before anything is asserted. Role switching is driven instead by writing a changed user
 * straight into the app's stored state.
 */
package com.elvalia.dingdangmall.ui.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.elvalia.dingdangmall.AppTest;
import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.base.ActivityHelper;
import com.elvalia.dingdangmall.model.UserInfo;
import com.elvalia.dingdangmall.ui.BusinessMainActivity;
import com.elvalia.dingdangmall.ui.UserMainActivity;
import com.elvalia.dingdangmall.ui.WorkerMainActivity;
import com.elvalia.dingdangmall.ui.common.MessageRemindActivity;
import com.elvalia.dingdangmall.ui.login.LoginActivity;
import com.elvalia.dingdangmall.ui.login.PasswordSetActivity;
import com.elvalia.dingdangmall.util.Md5Utils;
import com.elvalia.dingdangmall.util.PreferenceHelper;
import com.elvalia.dingdangmall.util.UserSession;
import com.kyleduo.switchbutton.SwitchButton;

import java.io.IOException;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The buyer's "我的" tab: change password, log out, profile, switch role, settings, update. */
public class MyTest extends AppTest {

    /**
     * Both are set by openMyTab and point at the newest main screen; tapMyTab reads its views
     * through myTab.
     */
    private UserMainActivity main;
    private MyFragment myTab;

    private void openMyTab() {
        main = launch(UserMainActivity.class);
        myTab = fragment(main, MyFragment.class);
    }

    private void tapMyTab(int id) {
        click(myTab.getView().findViewById(id));
    }

    private JSONObject stored() {
        // Looked up again on each call, so it always shows the backend's current record of the
        // logged-in user.
        return backend.store().find("users", "userPhone", "13800000001");
    }

    private SetActivity openSettings() {
        storedLogin("13800000001", "123456");
        openMyTab();
        tapMyTab(R.id.ll_set);
        return next(main, SetActivity.class);
    }

    @Test
    public void changePasswordThenLogInAgain() {
        SetActivity set = openSettings();
        click(set, R.id.ll_password);
        final PasswordSetActivity password = next(set, PasswordSetActivity.class);
        type(password, R.id.password_set_old, "123456");
        type(password, R.id.password_set_new, "654321");
        type(password, R.id.password_set_again, "654321");
        click(password, R.id.password_set_btn);
        // After the change the password screen finishes and the login screen starts; the backend
        // keeps the MD5 of the new password.
        waitFor(password::isFinishing);
        next(password, LoginActivity.class);
        assertEquals(Md5Utils.md5("654321"), stored().getString("password"));
    }

    @Test
    public void logOutToTheBuyersMainScreen() {
        final SetActivity set = openSettings();
        click(set, R.id.tv_exit);
        waitFor(set::isFinishing);
        // The logout request carries loginUserId "1" for the logged-in user, and the session is
        // cleared afterwards.
        assertEquals("1", backend.store().requests("user/logout").get(0).getJSONObject("body").getString("loginUserId"));
        assertNull(UserSession.getUserInfo(app));
        assertTrue(main.isFinishing());
        // Logging out also ends the old main screen and starts a new one, so the fields are
        // pointed at it before its tab is checked for the logged-out text.
        main = next(set, UserMainActivity.class);
        myTab = fragment(main, MyFragment.class);
        assertTrue(texts(myTab.getView()).contains("未登录"));
    }

    @Test
    public void editNicknameSexAgeGroupAndAvatar() throws IOException {
        storedLogin("13800000001", "123456");
        openMyTab();
        tapMyTab(R.id.ll_user);
        MyInfoActivity info = next(main, MyInfoActivity.class);
        click(info, R.id.ll_name);
        final MyInfoNameActivity name = next(info, MyInfoNameActivity.class);
        type(name, R.id.et_name, "老张");
        name.findViewById(R.id.rb_woman).performClick();
        click(name, R.id.btn);
        waitFor(name::isFinishing);
        // Robolectric does not pass results between activities by itself, so the name screen's
        // result is handed back to the info screen by hand.
        shadowOf(info).receiveResult(shadowOf(info).getNextStartedActivityForResult().intent,
                shadowOf(name).getResultCode(), shadowOf(name).getResultIntent());
        assertTrue(texts(info).contains("老张"));
        assertTrue(texts(myTab.getView()).contains("老张"));

        click(info, R.id.ll_age);
        // Accepting the age picker without moving it gives the age group "80".
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive).performClick();
        // the app keeps the answer's copy of the user: the next change starts once it is in
        waitFor(() -> "80".equals(UserSession.getUserInfo(app).getAgeGroup()));
        assertEquals("80", stored().getString("ageGroup"));

        click(info, R.id.iv_camera);
        pickPhoto(info);
        // The avatar upload is complete once the session's head icon is no longer empty; the
        // nickname and sex set earlier must still be stored.
        waitFor(() -> !UserSession.getUserInfo(app).getHeadIcon().isEmpty());
        assertEquals("老张", stored().getString("nickName"));
        assertEquals("2", stored().getString("sex"));
        String head = stored().getString("headIcon");
        // The last path segment of the stored head icon names the file saved in the backend store,
        // which must hold data.
        assertTrue(backend.store().file(head.substring(head.lastIndexOf('/') + 1)).length > 0);
        assertEquals(head, UserSession.getUserInfo(app).getHeadIcon());
    }

    private void storeUser(UserInfo user) {
        // The next openMyTab reads the changed user written here.
        ActivityHelper.get(app).put("user_info_new", user);
    }

    @Test
    public void switchToTheSellerOrTheWorkerMainScreen() {
        UserInfo user = storedLogin("13800000001", "123456");
        // Personal status "2" with user type "1" makes the switch open the seller's main screen
        // and store role 2.
        user.setPersonalStatus("2");
        user.setUserType("1");
        storeUser(user);
        openMyTab();
        tapMyTab(R.id.ll_change);
        next(main, BusinessMainActivity.class);
        assertEquals(2, PreferenceHelper.getValue(app, "login_user_type", 0));

        // Adding skill status 6 makes the switch open the worker's main screen, role 3, even
        // though the seller fields are still set.
        user.setSkillStatus(6);
        storeUser(user);
        openMyTab();
        tapMyTab(R.id.ll_change);
        next(main, WorkerMainActivity.class);
        assertEquals(3, PreferenceHelper.getValue(app, "login_user_type", 0));
    }

    @Test
    public void invisibleModeAndMessageReminders() {
        SetActivity set = openSettings();
        SwitchButton invisible = set.findViewById(R.id.switch_invisible);
        invisible.setChecked(true);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.NEGATIVE).performClick();
        // Declining the confirmation turns the switch back off, and no settings request is sent.
        assertFalse(invisible.isChecked());
        assertTrue(backend.store().requests("user/updateSysConfig").isEmpty());

        invisible.setChecked(true);
        MaterialDialog confirm = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("开启隐身后，附近的人将无法发现你", confirm.getContentView().getText().toString());
        confirm.getActionButton(DialogAction.POSITIVE).performClick();
        // Confirming sets workStatus to "1" in the session and then in the stored record.
        waitFor(() -> "1".equals(UserSession.getUserInfo(app).getWorkStatus()));
        assertEquals("1", stored().getString("workStatus"));

        click(set, R.id.ll_message);
        MessageRemindActivity remind = next(set, MessageRemindActivity.class);
        SwitchButton voice = remind.findViewById(R.id.message_remind_voice);
        // Voice reminders start on; turning them off sets warnType to "3".
        assertTrue(voice.isChecked());
        voice.setChecked(false);
        // the app keeps the new setting when the backend's answer arrives
        waitFor(() -> "3".equals(UserSession.getUserInfo(app).getWarnType()));
        assertEquals("3", stored().getString("warnType"));
        // Changing the reminder setting leaves the invisible mode's workStatus untouched.
        assertEquals("1", stored().getString("workStatus"));
    }

    @Test
    public void checkForAnUpdateShowsTheNewVersion() {
        SetActivity set = openSettings();
        click(set, R.id.ll_update);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // With the backend's default version the check answers with a toast and shows no dialog.
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // Raising the backend's configured version makes the next check show an alert dialog with
        // that version in its title and the release notes as its message.
        backend.store().config("version").put("app_version", "2.5.0");
        click(set, R.id.ll_update);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现新版本2.5.0", shadowOf(update).getTitle().toString());
        assertEquals("修复已知问题，提升稳定性", shadowOf(update).getMessage().toString());
    }
}
