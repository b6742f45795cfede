package com.elvalia.dingdangmall.ui.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.elvalia.dingdangmall.AppTest;
import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.ui.UserMainActivity;
import com.elvalia.dingdangmall.ui.common.MessageRemindActivity;
import com.elvalia.dingdangmall.ui.login.LoginActivity;
import com.elvalia.dingdangmall.ui.login.PasswordSetActivity;
import com.elvalia.dingdangmall.util.Md5Utils;
import com.elvalia.dingdangmall.util.UserSession;
import com.kyleduo.switchbutton.SwitchButton;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MyTest extends AppTest {

    private UserMainActivity main;
    private MyFragment myTab;

    private void openMyTab() {
        main = launch(UserMainActivity.class);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyFragment) myTab = (MyFragment) f;
        }
    }

    private void click(int id) {
        myTab.getView().findViewById(id).performClick();
        idle();
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private JSONObject stored() {
        return backend.store().find("users", "userPhone", "13800000001");
    }

    private SetActivity openSettings() {
        storedLogin("13800000001", "123456");
        openMyTab();
        click(R.id.ll_set);
        return next(main, SetActivity.class);
    }

    @Test
    public void changePassword() {
        SetActivity set = openSettings();
        click(set, R.id.ll_password);
        final PasswordSetActivity password = next(set, PasswordSetActivity.class);
        type(password, R.id.password_set_old, "123456");
        type(password, R.id.password_set_new, "654321");
        type(password, R.id.password_set_again, "654321");
        click(password, R.id.password_set_btn);
        waitFor(password::isFinishing);
        next(password, LoginActivity.class);
        assertEquals(Md5Utils.md5("654321"), stored().getString("password"));
    }

    @Test
    public void logOut() {
        final SetActivity set = openSettings();
        click(set, R.id.tv_exit);
        waitFor(set::isFinishing);
        next(set, UserMainActivity.class);
        System.out.println("MY " + texts(myTab.getView()) + " main fin " + main.isFinishing());
        System.out.println("REQ " + backend.store().requests("user/logout"));
    }

    @Test
    public void invisibleModeAndReminders() {
        SetActivity set = openSettings();
        ((SwitchButton) set.findViewById(R.id.switch_invisible)).setChecked(true);
        idle();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        System.out.println("DLG " + dialog.getContentView().getText());
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        waitFor(() -> "1".equals(stored().getString("workStatus")));
        click(set, R.id.ll_message);
        MessageRemindActivity remind = next(set, MessageRemindActivity.class);
        System.out.println("REMIND " + texts(remind.getWindow().getDecorView()));
        ((SwitchButton) remind.findViewById(R.id.message_remind_voice)).setChecked(false);
        waitFor(() -> "3".equals(stored().getString("warnType")));
        System.out.println("USER " + stored());
        System.out.println("SESSION " + UserSession.getUserInfo(app).getWarnType() + UserSession.getUserInfo(app).getWorkStatus());
    }

    @Test
    public void checkForUpdate() {
        SetActivity set = openSettings();
        JSONObject v = backend.store().config("version");
        v.put("app_version", "2.5.0");
        click(set, R.id.ll_update);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        System.out.println("ALERT " + shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle() + " / " + shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    @Test
    public void editProfile() throws Exception {
        storedLogin("13800000001", "123456");
        openMyTab();
        click(R.id.ll_user);
        MyInfoActivity info = next(main, MyInfoActivity.class);
        System.out.println("INFO " + texts(info.getWindow().getDecorView()));
        click(info, R.id.ll_name);
        final MyInfoNameActivity name = next(info, MyInfoNameActivity.class);
        type(name, R.id.et_name, "老张");
        name.findViewById(R.id.rb_woman).performClick();
        click(name, R.id.btn);
        waitFor(name::isFinishing);
        android.content.Intent started = shadowOf(info).peekNextStartedActivityForResult().intent;
        System.out.println("RES " + shadowOf(name).getResultCode());
        shadowOf(info).receiveResult(shadowOf(info).getNextStartedActivityForResult().intent, shadowOf(name).getResultCode(), shadowOf(name).getResultIntent());
        System.out.println("INFO " + texts(info.getWindow().getDecorView()));

        click(info, R.id.ll_age);
        Dialog picker = ShadowDialog.getLatestDialog();
        picker.findViewById(R.id.dialog_positive).performClick();
        waitFor(() -> "80".equals(stored().getString("ageGroup")));

        java.io.File photo = new java.io.File(app.getCacheDir(), "photo.jpg");
        android.graphics.Bitmap bmp = android.graphics.Bitmap.createBitmap(40, 40, android.graphics.Bitmap.Config.ARGB_8888);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            bmp.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        click(info, R.id.iv_camera);
        android.content.Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        System.out.println("PICK " + pick);
        android.content.Intent picked = new android.content.Intent();
        picked.putStringArrayListExtra("select_result", new java.util.ArrayList<>(java.util.Arrays.asList(photo.getPath())));
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, picked);
        android.content.Intent crop = shadowOf(info).getNextStartedActivityForResult().intent;
        System.out.println("CROP " + crop + " " + crop.getExtras());
        android.net.Uri out = crop.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        java.nio.file.Files.copy(photo.toPath(), new java.io.File(out.getPath()).toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        shadowOf(info).receiveResult(crop, Activity.RESULT_OK, new android.content.Intent().putExtra(android.provider.MediaStore.EXTRA_OUTPUT, out));
        waitFor(() -> !stored().getString("headIcon").isEmpty());
        System.out.println("USER " + stored());
        System.out.println("MY " + texts(myTab.getView()));
    }

    @Test
    public void switchRole() {
        com.elvalia.dingdangmall.model.UserInfo user = storedLogin("13800000001", "123456");
        user.setPersonalStatus("2");
        user.setUserType("1");
        com.elvalia.dingdangmall.base.ActivityHelper.get(app).put("user_info_new", user);
        openMyTab();
        System.out.println("MY " + texts(myTab.getView()));
        click(R.id.ll_change);
        next(main, com.elvalia.dingdangmall.ui.BusinessMainActivity.class);
        System.out.println("TYPE " + com.elvalia.dingdangmall.util.PreferenceHelper.getValue(app, "login_user_type", 0) + " " + main.isFinishing());
    }
}
