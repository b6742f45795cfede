/*
 * Walks a seller through applying for a skill certificate. The form's validation is checked first.
 * A photo is then picked through the gallery result and the application sent, after which
 * Backend's store must hold the text and an uploaded image. The form is then reopened to check the
 * list of the seller's own certificates, and a certificate picked from that list refills the form.
 */
package com.elvalia.dingdangmall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.ui.BusinessTest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** A certified seller applies for a skill certificate with a photo and finds it in "我的认证". */
public class CertificationSkillTest extends BusinessTest {

    private CertificationSkillActivity openCertification() {
        tapMyTab(R.id.ll_skill);
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        return next(main, CertificationSkillActivity.class);
    }

    @Test
    public void applyForASkillCertificateWithPhotos() throws IOException {
        certifiedSeller();
        start();
        final CertificationSkillActivity apply = openCertification();
        // Each missing field is reported by its own toast, the name before the photo.
        click(apply, R.id.certification_skill_btn);
        assertEquals("请填写认证名称", ShadowToast.getTextOfLatestToast());
        type(apply, R.id.certification_skill_content, "高级育婴师");
        click(apply, R.id.certification_skill_btn);
        assertEquals("请上传相关证书", ShadowToast.getTextOfLatestToast());

        final GridView photos = apply.findViewById(R.id.certification_skill_img);
        // Tapping cell 0 opens the picture picker; the gallery result is then delivered by hand.
        photos.performItemClick(photos.getAdapter().getView(0, null, photos), 0, 0);
        File photo = new File(app.getCacheDir(), "cert.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(apply).receiveResult(lastStartedForResult(apply), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Collections.singletonList(photo.getPath()))));
        // Consumes the picker's intent from the screen's started list.
        shadowOf(apply).getNextStartedActivity();
        // The grid shows two cells once the picked photo has been added.
        waitFor(() -> photos.getAdapter().getCount() == 2);
        click(apply, R.id.certification_skill_btn);
        // Finishing is the sign that the upload and the application both succeeded.
        waitFor(apply::isFinishing);
        assertEquals("认证申请成功！", ShadowToast.getTextOfLatestToast());
        JSONObject cert = backend.store().find("serviceCerts", "userId", seller.getLoginUserId());
        assertEquals("高级育婴师", cert.getString("text"));
        String img = cert.getJSONArray("imgs").getString(0);
        // The stored image URL ends in the file name under which Backend kept the upload;
        // non-empty bytes show that the photo arrived.
        assertTrue(backend.store().file(img.substring(img.lastIndexOf('/') + 1)).length > 0);

        CertificationSkillActivity again = openCertification();
        click(again, R.id.activity_btn);
        CertificationSkillListActivity mine = next(again, CertificationSkillListActivity.class);
        ListView list = list(mine.getWindow().getDecorView(), R.id.certification_skill_list_list, 1);
        assertTrue(texts(row(list, 0)).containsAll(Arrays.asList("高级育婴师", "审核中")));

        // Changes the stored certificate before the list is opened a second time.
        cert.put("status", 2);
        click(again, R.id.activity_btn);
        CertificationSkillListActivity refused = next(again, CertificationSkillListActivity.class);
        ListView rows = list(refused.getWindow().getDecorView(), R.id.certification_skill_list_list, 1);
        rows.performItemClick(row(rows, 0), 0, 0);
        // The list's result is handed to the form by hand, and the form then shows the picked
        // certificate's name.
        shadowOf(again).receiveResult(refused.getIntent(), shadowOf(refused).getResultCode(), shadowOf(refused).getResultIntent());
        assertEquals("高级育婴师", ((TextView) again.findViewById(R.id.certification_skill_content)).getText().toString());
    }
}
