/*
 * Follows links from the buyer's main screen to the help, feedback, about, user-agreement and
 * advert pages. Web pages are checked by the URL that Robolectric's WebView shadow last loaded,
 * built on backend.homeBaseUrl(). Feedback is checked in the backend's feedback collection. The
 * tab helper launches UserMainActivity on first use and keeps it in main, which next(main, ...)
 * then reads.
 */
package com.elvalia.dingdangmall.ui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;
import com.elvalia.dingdangmall.AppTest;
import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.ui.UserMainActivity;
import com.elvalia.dingdangmall.ui.home.HomeFragment;
import com.elvalia.dingdangmall.ui.login.LoginActivity;
import com.elvalia.dingdangmall.ui.login.RegisterActivity;
import com.elvalia.dingdangmall.ui.my.MyFragment;
import com.elvalia.dingdangmall.ui.my.SetActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Help and feedback, about, the user agreement and advert pages. */
public class HelpTest extends AppTest {

    private UserMainActivity main;

    /** A tab of the buyer's main screen, which is launched on the first call of a test. */
    private <T extends Fragment> T tab(Class<T> type) {
        // JUnit creates a new instance for each test, so main starts as null and the launch
        // happens once per test.
        if (main == null) {
            main = launch(UserMainActivity.class);
        }
        return fragment(main, type);
    }

    private static String loaded(Activity a, int webView) {
        return shadowOf((WebView) a.findViewById(webView)).getLastLoadedUrl();
    }

    @Test
    public void readHelpThenSendFeedback() {
        storedLogin("13800000001", "123456");
        // With a stored login, the My tab's ll_set row opens the settings screen.
        click(tab(MyFragment.class).getView().findViewById(R.id.ll_set));
        SetActivity set = next(main, SetActivity.class);
        click(set, R.id.ll_help);
        HelpActivity help = next(set, HelpActivity.class);
        assertEquals(backend.homeBaseUrl() + "static/help/help.html", loaded(help, R.id.help_web));
        click(help, R.id.tv_feedback);
        final FeedbackActivity feedback = next(help, FeedbackActivity.class);
        type(feedback, R.id.et_content, "希望增加夜间服务");
        type(feedback, R.id.et_contact, "13800000001");
        click(feedback, R.id.btn);
        // The toast is read only after the feedback screen is finishing, which happens after the
        // submit succeeds.
        waitFor(feedback::isFinishing);
        assertEquals("您的宝贵意见我们已收到，非常感谢！", ShadowToast.getTextOfLatestToast());
        JSONObject stored = backend.store().all("feedback").get(0);
        assertEquals("希望增加夜间服务", stored.getString("content"));
        assertEquals("13800000001", stored.getString("contactWay"));
        // The stored userId is a string, not a number.
        assertEquals("1", stored.getString("userId"));

        click(set, R.id.ll_about);
        AboutUsActivity about = next(set, AboutUsActivity.class);
        assertTrue(texts(about).contains("叮当商城"));
    }

    @Test
    public void readTheUserAgreementAndAnAdvert() {
        // This test has no stored login, so the ll_user row opens the login screen.
        click(tab(MyFragment.class).getView().findViewById(R.id.ll_user));
        LoginActivity login = next(main, LoginActivity.class);
        click(login, R.id.btn_register);
        RegisterActivity register = next(login, RegisterActivity.class);
        click(register, R.id.tv_userpromiss);
        PromiseActivity promise = next(register, PromiseActivity.class);
        assertEquals(backend.homeBaseUrl() + "static/yonghuxieyi", loaded(promise, R.id.webview));

        final ViewPager banner = tab(HomeFragment.class).getView().findViewById(R.id.pager_banner);
        // The banner fills in after loading, so the wait must end before a page can be clicked.
        waitFor(() -> banner.getChildCount() > 0);
        // Clicks the banner page that is currently shown; that click opens the advert screen.
        banner.getChildAt(banner.getCurrentItem()).performClick();
        AdvertActivity advert = next(main, AdvertActivity.class);
        assertEquals(backend.homeBaseUrl() + "static/activityShare", loaded(advert, R.id.advert_web));
        assertTrue(texts(advert).contains("详情"));
    }
}
