/*
 * Opens a provider's page the way the lists do, by passing the provider id in the merchant_id
 * extra, and exercises what a logged-in user can do there. Each step acts on the screens' views
 * and then checks the test backend's store for the row the action wrote, keyed by the stored
 * user's login id. The posts screen puts the provider's header at child 0. So the post helpers
 * read child 1, and the posts list counts as loaded only once it has more than one child. Dialogs
 * raised by a post's buttons are fetched as the latest dialog Robolectric recorded and driven
 * through their own buttons.
 */
package com.elvalia.dingdangmall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.elvalia.dingdangmall.AppTest;
import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.model.UserInfo;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A provider's page, its coupon and its posts. */
public class PersonalActivityTest extends AppTest {

    /** The provider's page as a row of the nearby, search or map list opens it. */
    private PersonalActivity providerPage(String providerId) {
        final PersonalActivity page = launch(PersonalActivity.class,
                new Intent(app, PersonalActivity.class).putExtra("merchant_id", providerId));
        // The name field is filled only after the provider loads, so a non-empty name marks the
        // page as ready.
        waitFor(() -> ((TextView) page.findViewById(R.id.personal_name)).length() > 0);
        return page;
    }

    @Test
    public void theProvidersPageShowsThemAndTheirServicesAndTheUserClaimsTheirCoupon() {
        UserInfo user = storedLogin("13900000001", "123456");
        final PersonalActivity page = providerPage("9001");
        // The coupon's status text is stacked one character per line, so the unclaimed label is
        // matched as 领\n取 and the claimed one as 已\n领\n取.
        assertTrue(texts(page).containsAll(Arrays.asList(
                "张师傅保洁", "40后", "十年家政经验，认真负责", "张师傅保洁券", "订单满 50 元可使用", "领\n取", "40小时", "上门服务 ")));

        page.findViewById(R.id.personal_coupon_ll).performClick();
        waitFor(() -> ((TextView) page.findViewById(R.id.coupon_status)).getText().toString().equals("已\n领\n取"));
        // Claiming writes a userCoupons row for this user whose couponsId is 3.
        assertEquals("3", backend.store().findAll("userCoupons", "userId", user.getLoginUserId()).get(0).getString("couponsId"));

        page.findViewById(R.id.personal_bottom_detail).performClick();
        PersonalServiceActivity service = next(page, PersonalServiceActivity.class);
        assertTrue(texts(service).containsAll(Arrays.asList("日常保洁", "40元/小时", "擦窗、拖地、整理")));
        service.findViewById(R.id.personal_service_bottom_order).performClick();
        // The order button's target is checked from the service screen's recorded intent rather
        // than by opening OrderPlaceActivity.
        idle();
        assertEquals(OrderPlaceActivity.class.getName(), shadowOf(service).getNextStartedActivity().getComponent().getClassName());
    }

    /** The provider's posts, opened from the page's certification row. */
    private PersonalCertificationActivity posts(String providerId) {
        PersonalActivity page = providerPage(providerId);
        page.findViewById(R.id.personal_info_ll).performClick();
        final PersonalCertificationActivity posts = next(page, PersonalCertificationActivity.class);
        // More than one child means at least one post has been laid out below the header.
        waitFor(() -> list(posts).getChildCount() > 1);
        return posts;
    }

    private static ListView list(PersonalCertificationActivity posts) {
        return posts.findViewById(R.id.personal_certification_list);
    }

    /** The first post's row (after the provider's header). */
    private static View firstPost(PersonalCertificationActivity posts) {
        // Index 1 skips the header; because it is a laid-out child, it is valid only while that
        // post is on screen.
        return list(posts).getChildAt(1);
    }

    @Test
    public void theUserPraisesAndCommentsOnAProvidersPostAndDeletesTheirComment() {
        UserInfo user = storedLogin("13900000001", "123456");
        final PersonalCertificationActivity posts = posts("9001");
        assertTrue(texts(firstPost(posts)).contains("今天给客户做完了三居室开荒保洁，欢迎预约！"));

        firstPost(posts).findViewById(R.id.plaza_support).performClick();
        // The praise count shows 1 on the post once the praise is saved.
        waitFor(() -> texts(firstPost(posts)).contains("1"));
        assertEquals(1, backend.store().findAll("squarePraises", "userId", user.getLoginUserId()).size());

        firstPost(posts).findViewById(R.id.plaza_evaluate).performClick();
        // The comment dialog is the latest one shown, and its text is submitted through
        // dialog_positive.
        Dialog comment = ShadowDialog.getLatestDialog();
        ((EditText) comment.findViewById(R.id.evalue_edit)).setText("很专业");
        comment.findViewById(R.id.dialog_positive).performClick();
        // The new comment is listed on the post with the commenter's display name before a colon.
        waitFor(() -> texts(firstPost(posts)).contains("用户0001：很专业"));
        assertEquals("很专业", backend.store().findAll("squareComments", "userId", user.getLoginUserId()).get(0).getString("content"));

        ((ListView) firstPost(posts).findViewById(R.id.plaza_evaluate_list)).getChildAt(0).findViewById(R.id.plaza_evalue_delete).performClick();
        waitFor(() -> !texts(firstPost(posts)).contains("用户0001：很专业"));
        // This counts every user's comments, so it passes only if no other squareComments row
        // exists.
        assertEquals(0, backend.store().all("squareComments").size());
    }

    @Test
    public void theUserReportsAProvidersPostAndShieldsIt() {
        UserInfo user = storedLogin("13900000001", "123456");
        final PersonalCertificationActivity posts = posts("9001");

        firstPost(posts).findViewById(R.id.plaza_report).performClick();
        // Reporting opens a MaterialDialog with a text input, and its content becomes the report
        // reason.
        MaterialDialog report = (MaterialDialog) ShadowDialog.getLatestDialog();
        report.getInputEditText().setText("虚假广告");
        report.getActionButton(DialogAction.POSITIVE).performClick();
        // The 举报成功 toast marks the report call as finished before the store is read.
        waitFor(() -> "举报成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("虚假广告", backend.store().findAll("talkReports", "userId", user.getLoginUserId()).get(0).getString("reason"));

        // Shielding asks for confirmation, which the next line accepts.
        firstPost(posts).findViewById(R.id.plaza_shield).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // Waits until the list's adapter holds exactly one entry after the shield.
        waitFor(() -> list(posts).getAdapter().getCount() == 1);
        assertEquals(1, backend.store().findAll("talkShields", "userId", user.getLoginUserId()).size());
    }
}
