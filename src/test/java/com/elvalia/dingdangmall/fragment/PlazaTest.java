/*
 * Shows PlazaFragment in a bare Host activity and drives it through the backend. login stores the
 * user and sets personalStatus on the backend row. plaza pulls the feed and waits until the posts,
 * their rows and the publish button are all in place, and tapPublish keeps tapping until the
 * expected reaction appears. A certified user (status 2) praises a post and publishes text with a
 * photo; an uncertified one (status 0) gets a certification dialog, and a blank post is refused.
 */
package com.elvalia.dingdangmall.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.elvalia.dingdangmall.AppTest;
import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.activity.PlazaReleaseActivity;
import com.elvalia.dingdangmall.base.BaseActivity;
import com.elvalia.dingdangmall.base.BaseFragment;
import com.elvalia.dingdangmall.model.UserInfo;

import java.io.IOException;
import java.util.concurrent.Callable;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The plaza feed and posting to it. No screen of the program holds the plaza, so a plain host shows it. */
public class PlazaTest extends AppTest {

    /** A screen that shows the plaza and nothing else. */
    public static class Host extends BaseActivity implements BaseFragment.FragmentCallback {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // commitNow adds the fragment synchronously, so its view exists as soon as the host is
            // created and fragment(host, …) finds it.
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new PlazaFragment()).commitNow();
        }

        /**
         * The callbacks the base types require do nothing here, since only the fragment is
         * exercised.
         */
        @Override
        public void onClick(View v) {
        }

        @Override
        public void handleEvent(Object... objects) {
        }

        @Override
        public void onFragmentInteraction(Object... args) {
        }
    }

    private UserInfo user;

    private UserInfo login(int personalStatus) {
        user = storedLogin("13900000001", "123456");
        // The status goes on the backend row, which is where the plaza's publish check reads it in
        // these tests.
        backend.store().get("users", user.getLoginUserId()).put("personalStatus", personalStatus);
        return user;
    }

    /** The plaza pulled down, once its feed holds that many posts and its publish check has answered. */
    private View plaza(Host host, int posts) {
        final View plaza = fragment(host, PlazaFragment.class).getView();
        final ListView feed = plaza.findViewById(R.id.plaza_list);
        // the feed loads on a pull (at once: the test's clock does not run the header's animation)
        ((PtrClassicFrameLayout) plaza.findViewById(R.id.plaza_ptr)).autoRefresh(true, 0);
        // Waits for the feed count, for laid-out child rows (the tests read getChildAt(0)) and for
        // the publish button, taken as the sign that the check has answered.
        waitFor(() -> feed.getCount() == posts && feed.getChildCount() > 0 && plaza.findViewById(R.id.plaza_btn).getVisibility() == View.VISIBLE);
        return plaza;
    }

    /** Taps publish until the plaza answers (the first tap only asks for the cert state when it has not arrived yet). */
    private static void tapPublish(View plaza, Callable<Boolean> answered) {
        // Each poll taps again, so a tap made before the cert state arrived is simply repeated.
        waitFor(() -> {
            click(plaza.findViewById(R.id.plaza_btn));
            return answered.call();
        });
    }

    @Test
    public void aCertifiedUserPraisesAPostAndPostsWithAPhoto() throws IOException {
        login(2);
        Host host = launch(Host.class);
        View plaza = plaza(host, 2);
        final ListView feed = plaza.findViewById(R.id.plaza_list);
        assertTrue(texts(feed.getChildAt(0)).contains("夏季空调清洗优惠中"));
        feed.getChildAt(0).findViewById(R.id.plaza_support).performClick();
        // The first row's praise count turns to 1 once the praise is stored against post id "2".
        waitFor(() -> texts(feed.getChildAt(0)).contains("1"));
        assertEquals("2", backend.store().find("squarePraises", "userId", user.getLoginUserId()).getString("squareId"));

        tapPublish(plaza, () -> shadowOf(host).peekNextStartedActivity() != null);
        final PlazaReleaseActivity release = next(host, PlazaReleaseActivity.class);
        type(release, R.id.plaza_release_edit, "周末家里大扫除，焕然一新");
        final GridView photos = release.findViewById(R.id.plaza_release_grid);
        // Tapping the grid's first cell opens the gallery; after the pick, the test waits for the
        // grid to reach two cells.
        photos.performItemClick(photos.getAdapter().getView(0, null, photos), 0, 0);
        pickInGallery(release, "plaza.jpg");
        waitFor(() -> photos.getAdapter().getCount() == 2);
        click(release, R.id.plaza_release_btn);
        waitFor(release::isFinishing);
        assertEquals("发布成功！", ShadowToast.getTextOfLatestToast());
        JSONObject post = backend.store().find("squares", "content", "周末家里大扫除，焕然一新");
        assertEquals(user.getLoginUserId(), post.getString("userId"));
        String photo = post.getJSONArray("pictures").getString(0);
        // The picture is found by the name after its URL's last '/' and must hold some bytes.
        assertTrue(backend.store().file(photo.substring(photo.lastIndexOf('/') + 1)).length > 0);

        // A fresh host reloads the feed, now 3 posts, with the new one first.
        ListView again = plaza(launch(Host.class), 3).findViewById(R.id.plaza_list);
        assertTrue(texts(again.getChildAt(0)).contains("周末家里大扫除，焕然一新"));
    }

    @Test
    public void anUncertifiedUserIsSentToCertificationAndAnEmptyPostIsRefused() {
        login(0);
        Host host = launch(Host.class);
        tapPublish(plaza(host, 2), () -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        Dialog asked = ShadowDialog.getLatestDialog();
        assertTrue(asked.isShowing());
        assertEquals("发布个人动态需要先通过认证", ((MaterialDialog) asked).getContentView().getText().toString());

        // The release screen is launched directly because this user is not sent there; text of two
        // spaces is refused before any post.
        PlazaReleaseActivity release = launch(PlazaReleaseActivity.class);
        type(release, R.id.plaza_release_edit, "  ");
        click(release, R.id.plaza_release_btn);
        assertEquals("发布内容不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.store().findAll("squares", "userId", user.getLoginUserId()).isEmpty());
    }
}
