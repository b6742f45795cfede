/*
 * Checks what the launcher does. It fetches init info once, shows a three-page guide on first run
 * and then clears the first-run flag, routes a stored worker by skill status and role, and shows a
 * refused request's message as a toast. start launches the launcher and waits until it has queued
 * its next screen. storeWorker sets the same preferences and cached user that WorkerTest's
 * certifiedWorker does, but adds no backend rows.
 */
package com.elvalia.dingdangmall.ui.common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;

import backend.Handler;
import backend.Reply;
import backend.Request;

import com.elvalia.dingdangmall.AppTest;
import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.base.ActivityHelper;
import com.elvalia.dingdangmall.model.UserInfo;
import com.elvalia.dingdangmall.ui.UserMainActivity;
import com.elvalia.dingdangmall.ui.WorkerMainActivity;
import com.elvalia.dingdangmall.util.PreferenceHelper;
import com.elvalia.dingdangmall.util.UserSession;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** First launch and routing by role. */
public class StartupTest extends AppTest {

    private LaunchActivity start() {
        final LaunchActivity launch = launch(LaunchActivity.class);
        waitFor(() -> shadowOf(launch).peekNextStartedActivity() != null);
        return launch;
    }

    @Test
    public void freshStartShowsTheGuideThenTheBuyersMainScreen() {
        LaunchActivity launch = start();
        // Exactly one init request is made, and its user count is kept in the session.
        assertEquals(1, backend.store().requests("common/getInitInfo").size());
        assertEquals("已有12000位用户", UserSession.getInitInfo(app).getUserCount());

        GuideActivity guide = next(launch, GuideActivity.class);
        ViewPager pager = guide.findViewById(R.id.guide_pager);
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(2);
        idle();
        GuideFragment last = (GuideFragment) ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(2);
        // Tapping the image on the last guide page ends the guide and opens the buyer's main
        // screen.
        last.getView().findViewById(R.id.iv_guide).performClick();

        next(guide, UserMainActivity.class);
        // The flag is stored as false afterwards, so later launches skip the guide.
        assertEquals(false, PreferenceHelper.getValue(app, "isFirst_2_3_5", true));
    }

    private void storeWorker(int skillStatus) {
        PreferenceHelper.putValue(app, "isFirst_2_3_5", false);
        PreferenceHelper.putValue(app, "login_user_type", 3);
        UserInfo worker = storedLogin("13800000001", "123456");
        worker.setSkillStatus(skillStatus);
        ActivityHelper.get(app).put("user_info_new", worker);
    }

    @Test
    public void storedWorkerWhoseSkillIsNotApprovedFallsBackToTheBuyersMainScreen() {
        storeWorker(5);
        next(start(), UserMainActivity.class);
        // With status 5 the launcher also rewrites the stored role from 3 to 1, besides opening
        // the buyer's screen.
        assertEquals(1, PreferenceHelper.getValue(app, "login_user_type", 0));
    }

    @Test
    public void storedApprovedWorkerGetsTheWorkersMainScreenWithItsFiveTabs() {
        storeWorker(6);
        WorkerMainActivity main = next(start(), WorkerMainActivity.class);
        ViewPager pager = main.findViewById(R.id.pager);
        assertEquals(5, pager.getAdapter().getCount());
    }

    @Test
    public void aRefusedRequestReachesTheScreenAsItsDescription() {
        // Replaces the init handler with a refusal carrying code 1999. Its description reaches the
        // screen as a toast, and the launcher still goes on to the guide.
        backend.on("common/getInitInfo", new Handler() {
            @Override
            public Reply handle(Request r) {
                return Reply.fail(1999, "系统维护中");
            }
        });
        next(start(), GuideActivity.class);
        assertEquals("系统维护中", ShadowToast.getTextOfLatestToast());
    }
}
