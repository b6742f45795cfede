/*
 * Tests registering, logging in and resetting a forgotten password, plus input the app refuses.
 * openLogin reaches the login screen from the logged-out My tab and keeps that tab in myTab, so
 * the tests can check what it shows after login. SMS codes are read back from the backend store by
 * phone and kind ("1" for registering, "2" for resetting) and typed in as a user would. Passwords
 * are checked as MD5 hashes, both in the stored user and in the request sent.
 */
package com.elvalia.dingdangmall.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.alibaba.fastjson.JSONObject;
import com.elvalia.dingdangmall.AppTest;
import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.ui.UserMainActivity;
import com.elvalia.dingdangmall.ui.my.MyFragment;
import com.elvalia.dingdangmall.util.Md5Utils;
import com.elvalia.dingdangmall.util.UserSession;

import java.io.IOException;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Register, log in, reset a forgotten password; refused input. */
public class LoginTest extends AppTest {

    /**
     * Set by openLogin; tests read it afterwards to see the tab's user name after logging in.
     */
    private MyFragment myTab;

    /** The buyer's "我的" tab, logged out: any row opens the login screen. */
    private LoginActivity openLogin() {
        UserMainActivity main = launch(UserMainActivity.class);
        myTab = fragment(main, MyFragment.class);
        // While logged out, the user row opens the login screen.
        click(myTab.getView().findViewById(R.id.ll_user));
        return next(main, LoginActivity.class);
    }

    /** The registration form opened from the login screen and filled in (phone, its SMS code, password twice, name). */
    private RegisterActivity fillRegistration(LoginActivity login, String password) {
        click(login, R.id.btn_register);
        RegisterActivity register = next(login, RegisterActivity.class);
        type(register, R.id.et_phone, "13900000002");
        click(register, R.id.tv_code);
        // Waits until the registration code (kind "1") exists in the store, so the real code can
        // be typed in.
        waitFor(() -> backend.store().smsCode("13900000002", "1") != null);
        type(register, R.id.et_code, backend.store().smsCode("13900000002", "1"));
        type(register, R.id.et_password, password);
        type(register, R.id.et_password_again, password);
        type(register, R.id.et_called, "小王");
        return register;
    }

    private JSONObject user(String phone) {
        return backend.store().find("users", "userPhone", phone);
    }

    @Test
    public void registerWithAPhoneCodeThenPickTheAgeGroupAndAvatar() throws IOException {
        LoginActivity login = openLogin();
        final RegisterActivity register = fillRegistration(login, "secret1");
        register.findViewById(R.id.rb_woman).performClick();
        click(register, R.id.btn);
        waitFor(register::isFinishing);
        // The stored password is the MD5 hash of what was typed.
        assertEquals(Md5Utils.md5("secret1"), user("13900000002").getString("password"));
        assertEquals("2", user("13900000002").getString("sex"));
        // Registering also closes the login screen and logs the user in, as the new name on the My
        // tab shows.
        assertTrue(login.isFinishing());
        assertTrue(texts(myTab.getView()).contains("小王"));

        RegisterAgeActivity age = next(register, RegisterAgeActivity.class);
        click(age, R.id.ll_age);
        // the age picker, whichever loading dialog the login event showed after it
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Only a showing dialog that has a positive button is confirmed, so the loading dialog
            // is left alone.
            if (dialog.isShowing() && dialog.findViewById(R.id.dialog_positive) != null) {
                dialog.findViewById(R.id.dialog_positive).performClick();
            }
        }
        idle();
        // Confirming the picker without changing it selects the group that is later stored as
        // ageGroup "80".
        assertTrue(texts(age).contains("80后"));
        click(age, R.id.btn);
        final RegisterHeadActivity head = next(age, RegisterHeadActivity.class);
        click(head, R.id.iv_head);
        pickPhoto(head);
        click(head, R.id.btn);
        waitFor(head::isFinishing);
        assertEquals("80", user("13900000002").getString("ageGroup"));
        String avatar = user("13900000002").getString("headIcon");
        // The last path segment of the avatar URL names the uploaded file in the store, which must
        // not be empty; the session holds the same URL.
        assertTrue(backend.store().file(avatar.substring(avatar.lastIndexOf('/') + 1)).length > 0);
        assertEquals(avatar, UserSession.getUserInfo(app).getHeadIcon());
    }

    @Test
    public void logInWithPhoneAndPassword() {
        storedLogin("13800000001", "123456");
        UserSession.logout(app);
        final LoginActivity login = openLogin();
        assertTrue(texts(myTab.getView()).contains("未登录"));
        type(login, R.id.et_phone, "13800000001");
        type(login, R.id.et_password, "123456");
        click(login, R.id.btn_login);
        waitFor(login::isFinishing);
        // Request 0 came from storedLogin and request 1 from this screen; its password is sent
        // hashed.
        JSONObject sent = backend.store().requests("user/login").get(1).getJSONObject("body");
        assertEquals(Md5Utils.md5("123456"), sent.getString("password"));
        assertEquals("1", UserSession.getLoginUserId(app));
        assertTrue(texts(myTab.getView()).contains("用户0001"));
    }

    @Test
    public void resetAForgottenPasswordWithAnSmsCode() {
        storedLogin("13800000001", "123456");
        UserSession.logout(app);
        LoginActivity login = openLogin();
        click(login, R.id.tv_retrieve_password);
        final RetrievePasswordActivity retrieve = next(login, RetrievePasswordActivity.class);
        type(retrieve, R.id.et_phone, "13800000001");
        click(retrieve, R.id.tv_get);
        // the screen takes the code only once the answer that the code was sent has reached it
        waitFor(() -> !retrieve.findViewById(R.id.tv_get).isEnabled());
        // The reset code is stored under kind "2" for the same phone.
        type(retrieve, R.id.et_code, backend.store().smsCode("13800000001", "2"));
        type(retrieve, R.id.et_password_new, "newpass");
        type(retrieve, R.id.et_password_again, "newpass");
        click(retrieve, R.id.btn);
        waitFor(retrieve::isFinishing);
        assertEquals("密码修改成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(Md5Utils.md5("newpass"), user("13800000001").getString("password"));
    }

    @Test
    public void aTooShortPasswordIsRefusedBeforeRegistering() {
        LoginActivity login = openLogin();
        RegisterActivity register = fillRegistration(login, "12345");
        click(register, R.id.btn);
        // Five characters is below the minimum of six, so the form refuses before any register
        // request is made.
        assertEquals("密码至少为了6位！", ShadowToast.getTextOfLatestToast());
        assertFalse(register.isFinishing());
        assertTrue(backend.store().requests("user/register").isEmpty());
    }

    @Test
    public void aWrongPasswordIsRefusedWithTheServersMessage() {
        storedLogin("13800000001", "123456");
        UserSession.logout(app);
        LoginActivity login = openLogin();
        type(login, R.id.et_phone, "13800000001");
        type(login, R.id.et_password, "654321");
        click(login, R.id.btn_login);
        // Request 1 is this screen's attempt. The toast shows the server's message, the screen
        // stays open and the logged-out session keeps an empty user id.
        waitFor(() -> backend.store().requests("user/login").size() == 2 && ShadowToast.getTextOfLatestToast() != null);
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertEquals("", UserSession.getLoginUserId(app));
    }
}
