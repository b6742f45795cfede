/*
 * Logs in a certified seller, opens the seller's main screen and taps its role switch, then checks
 * that the buyer's main screen starts, the seller's screen finishes and the stored role becomes 1.
 */
package com.elvalia.dingdangmall.ui.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.ui.BusinessTest;
import com.elvalia.dingdangmall.ui.UserMainActivity;
import com.elvalia.dingdangmall.util.PreferenceHelper;

import org.junit.Test;

/** Switching role from the seller's side: the stored role opens the seller's main screen, whose "我的" tab switches back to the buyer. */
public class BusinessMyTest extends BusinessTest {

    @Test
    public void switchBackToTheBuyersMainScreen() {
        certifiedSeller();
        start();
        tapMyTab(R.id.ll_change);
        next(main, UserMainActivity.class);
        assertTrue(main.isFinishing());
        // Role 1 is the buyer; the buyer-side test expects 2 after switching to the seller and 3
        // after switching to the worker.
        assertEquals(1, PreferenceHelper.getValue(app, "login_user_type", 0));
    }
}
