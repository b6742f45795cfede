/*
 * Drives business certification from the My tab against the test backend. becomeBusiness taps the
 * entry, and which screen opens depends on the certification fields stored for the user. Each test
 * therefore changes those fields through forms or payments, then calls it again to check the
 * result screen. Payment outcomes are scripted through the PayTask and WXAPIFactory test hooks,
 * and payment() reads the last row of the payments collection. The dialog helpers find a
 * MaterialDialog by its exact message, confirm it, and check that the screen finishes and starts
 * UserMainActivity.
 */
package com.elvalia.dingdangmall.ui.businesscert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.elvalia.dingdangmall.AppTest;
import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.ui.UserMainActivity;
import com.elvalia.dingdangmall.ui.my.MyFragment;
import com.elvalia.dingdangmall.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Certification from the My tab's "成为商家": personal with its fee, company with its fee or a bank check. */
public class CertTest extends AppTest {

    /**
     * Serves both as typed form input and as the text expected on the result screens.
     */
    private static final String COMPANY = "北京洁家家政服务有限公司";

    @After
    public void uninstallWeChat() {
        // The installed flag is static, so it is reset after every test; otherwise a test that
        // marked WeChat installed would leak that state into the next one.
        WXAPIFactory.setWXAppInstalledForTest(false);
    }

    private JSONObject stored() {
        return backend.store().find("users", "userPhone", "13800000007");
    }

    private JSONObject payment() {
        // Returns the last row, which is the payment the latest tap produced; it throws
        // IndexOutOfBoundsException when no payment exists.
        return backend.store().all("payments").get(backend.store().all("payments").size() - 1);
    }

    /** Taps "成为商家" on the My tab; the certification state the stand-in holds decides the screen. */
    private <T extends Activity> T becomeBusiness(Class<T> type) {
        // Every call launches a fresh UserMainActivity, so a second call after a payment or form
        // sees the updated stored state.
        final UserMainActivity main = launch(UserMainActivity.class);
        click(fragment(main, MyFragment.class).getView().findViewById(R.id.ll_business));
        return nextOnceStarted(main, type);
    }

    /** The screen of that type, once the given one has started it (the photo pickers it started stay queued). */
    private <T extends Activity> T nextOnceStarted(Activity from, Class<T> type) {
        // The wait ends only when the entry that peek returns is of the wanted class, not merely
        // when something has been started.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null
                && type.getName().equals(shadowOf(from).peekNextStartedActivity().getComponent().getClassName()));
        return next(from, type);
    }

    private static void tapAndWaitForToast(Activity screen, int id, String toast) {
        // Clearing earlier toasts keeps an older toast with the same text from ending the wait
        // before this tap has been handled.
        ShadowToast.reset();
        click(screen, id);
        waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Confirms the showing dialog that says so; the screen goes back to the buyer's main screen. */
    private static void confirmAndBackHome(Activity screen, String says) {
        // Dialogs stay in ShadowDialog's list after they close, so isShowing is needed to match
        // only the one that is still open.
        waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing() && saying(d, says)));
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && saying(d, says)) {
                ((MaterialDialog) d).getActionButton(DialogAction.POSITIVE).performClick();
                // Idling after the click lets its handlers run before the finish and the next
                // start are checked.
                idle();
            }
        }
        assertTrue(screen.isFinishing());
        // getNextStartedActivity consumes that queue entry.
        assertEquals(UserMainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    private static boolean saying(Dialog d, String text) {
        // Dialogs that are not MaterialDialog never match, and the content text must be equal, not
        // just contain the words.
        return d instanceof MaterialDialog && text.equals(((MaterialDialog) d).getContentView().getText().toString());
    }

    private CertPersonalNameActivity personal() {
        storedLogin("13800000007", "123456");
        // A freshly stored login has no certification yet, so the entry opens the choice screen.
        CertActivity cert = becomeBusiness(CertActivity.class);
        click(cert, R.id.btn_person);
        return next(cert, CertPersonalNameActivity.class);
    }

    @Test
    public void j42PersonalCertificationStaysUnpaidWhileAlipayAnswersUnpaidAndIsPaidByWeChat() throws IOException {
        CertPersonalNameActivity name = personal();
        type(name, R.id.et_name, "王芳");
        type(name, R.id.et_id, "11010519900307002X");
        click(name, R.id.btn);
        CertPersonalActivity photos = next(name, CertPersonalActivity.class);
        click(photos, R.id.iv_id_p);
        pickInGallery(photos, "front.jpg");
        click(photos, R.id.iv_id_b);
        pickInGallery(photos, "back.jpg");
        click(photos, R.id.btn);
        CertPersonalPayActivity pay = nextOnceStarted(photos, CertPersonalPayActivity.class);
        // The personal status of 1 and the typed name and id number are already stored when the
        // pay screen opens, so the photo step's submit writes them before any payment.
        assertEquals(1, stored().getIntValue("personalStatus"));
        assertEquals("王芳", stored().getString("userName"));
        assertEquals("11010519900307002X", stored().getString("certificateNo"));
        String front = stored().getJSONArray("idPhotos").getString(0);
        // The file name after the last '/' of the photo's URL is looked up in the backend's files;
        // a non-empty result shows the upload carried image bytes.
        assertTrue(backend.store().file(front.substring(front.lastIndexOf('/') + 1)).length > 0);
        assertEquals(2, stored().getJSONArray("idPhotos").size());

        // No Alipay result is scripted before this tap. The payment row still records alipay with
        // status 0, and payedPersonal stays 0.
        tapAndWaitForToast(pay, R.id.ll_alipay, "支付失败");
        assertEquals(0, stored().getIntValue("payedPersonal"));
        assertEquals(Arrays.asList("alipay", 0), Arrays.asList(payment().getString("method"), payment().getIntValue("status")));

        // WeChat is marked installed and its next pay result is set to ERR_OK before the WeChat
        // option is tapped.
        WXAPIFactory.setWXAppInstalledForTest(true);
        WXAPIFactory.setNextResultForTest(BaseResp.ErrCode.ERR_OK);
        click(pay, R.id.ll_wechat);
        // The toasts are cleared after the tap but before the WXPayEntryActivity start is awaited,
        // so the toast checked below comes from the WeChat result.
        ShadowToast.reset();
        nextOnceStarted(pay, WXPayEntryActivity.class);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        confirmAndBackHome(pay, "支付成功，请耐心等待审核");
        assertEquals(1, stored().getIntValue("payedPersonal"));
        // Kind, method, status and amount are compared as one list, so a failure shows all four at
        // once.
        assertEquals(Arrays.asList("personalCert", "wxpay", 1, 0.01),
                Arrays.asList(payment().getString("kind"), payment().getString("method"), payment().getIntValue("status"), payment().getDouble("amount")));

        // With payedPersonal now 1, the same entry opens CertResultActivity instead of the choice
        // screen.
        CertResultActivity result = becomeBusiness(CertResultActivity.class);
        assertTrue(texts(result).containsAll(Arrays.asList("个人认证", "信息审核中，结果将在1个工作日内通知您")));
    }

    @Test
    public void j43CompanyCertificationWithItsLicenceIsPaidByAlipay() throws IOException {
        storedLogin("13800000007", "123456");
        CertActivity cert = becomeBusiness(CertActivity.class);
        click(cert, R.id.btn_business);
        CertBusinessActivity form = next(cert, CertBusinessActivity.class);
        type(form, R.id.et_name, COMPANY);
        type(form, R.id.et_id, "91110105MA01ABCD2X");
        type(form, R.id.et_address, "北京市朝阳区建国路88号");
        type(form, R.id.et_bank_name, "工商银行建国路支行");
        type(form, R.id.et_bank_num, "6222020200112233445");
        click(form, R.id.btn);
        CertBusinessPhotoActivity photo = next(form, CertBusinessPhotoActivity.class);
        click(photo, R.id.iv_img);
        pickInGallery(photo, "licence.jpg");
        click(photo, R.id.btn);
        CertBusinessPayActivity pay = nextOnceStarted(photo, CertBusinessPayActivity.class);
        // The licence step sets merchantStatus to 4 and stores the form's fields in qiyeInfo,
        // under the keys read below.
        assertEquals(4, stored().getIntValue("merchantStatus"));
        JSONObject company = stored().getJSONObject("qiyeInfo");
        assertEquals(Arrays.asList(COMPANY, "91110105MA01ABCD2X", "北京市朝阳区建国路88号", "工商银行建国路支行", "6222020200112233445"),
                Arrays.asList(company.getString("company_name"), company.getString("id"), company.getString("address"),
                        company.getString("bank"), company.getString("card_no")));

        // This scripted Alipay result leads to the success toast and the pending-review dialog.
        PayTask.setNextResultForTest("9000");
        tapAndWaitForToast(pay, R.id.ll_alipay, "支付成功");
        confirmAndBackHome(pay, "支付成功，请耐心等待审核");
        // After the Alipay payment, payedCompany and merchantPayInfo are both 1. The bank-check
        // test below ends with merchantPayInfo 2 and payedCompany 0 instead.
        assertEquals(Arrays.asList(1, 1), Arrays.asList(stored().getIntValue("payedCompany"), stored().getIntValue("merchantPayInfo")));
        assertEquals(Arrays.asList("companyCert", "alipay", 1), Arrays.asList(payment().getString("kind"), payment().getString("method"), payment().getIntValue("status")));

        CertBusinessResultActivity result = becomeBusiness(CertBusinessResultActivity.class);
        assertTrue(texts(result).containsAll(Arrays.asList(COMPANY, "北京市朝阳区建国路88号", "已上传", "已支付", "支付已设置，正在审核中")));
    }

    @Test
    public void j43AnUnpaidCompanyCertificationTakesTheBankCheck() {
        storedLogin("13800000007", "123456");
        // Presets the stored state the licence step leaves behind, with no payment made, so the
        // entry opens the company result page in its unpaid form.
        stored().put("merchantStatus", 4);
        stored().put("qiyeInfo", JSON.parseObject("{\"id\":\"91110105MA01ABCD2X\",\"company_name\":\"" + COMPANY + "\","
                + "\"address\":\"北京市朝阳区建国路88号\",\"bank\":\"工商银行建国路支行\",\"card_no\":\"6222020200112233445\",\"img_path\":\"\"}"));
        CertBusinessResultActivity unpaid = becomeBusiness(CertBusinessResultActivity.class);
        assertTrue(texts(unpaid).containsAll(Arrays.asList(COMPANY, "未上传", "请进行支付设置，以完成身份认证", "去支付")));

        click(unpaid, R.id.btn);
        CertBusinessPayActivity pay = next(unpaid, CertBusinessPayActivity.class);
        click(pay, R.id.ll_bank);
        CertBusinessBankActivity bank = next(pay, CertBusinessBankActivity.class);
        click(bank, R.id.btn);
        // Confirming the bank check returns home in the same way as a paid certification, but
        // creates no payment row.
        confirmAndBackHome(bank, "确认成功，请耐心等待审核");
        assertEquals(2, stored().getIntValue("merchantPayInfo"));
        assertEquals(0, stored().getIntValue("payedCompany"));
        assertTrue(backend.store().all("payments").isEmpty());

        CertBusinessResultActivity result = becomeBusiness(CertBusinessResultActivity.class);
        assertTrue(texts(result).containsAll(Arrays.asList("查看", "支付已设置，正在审核中")));
        // With merchantPayInfo 2, the pay row opens the bank screen in its confirmed state.
        click(result, R.id.ll_pay);
        CertBusinessBankActivity payed = next(result, CertBusinessBankActivity.class);
        assertTrue(texts(payed).containsAll(Arrays.asList("已确认打款，正在审核中", "支付遇到问题")));
    }

    @Test
    public void anEmptyNameAShortIdNumberAndAMissingPhotoAreRefusedWithTheirMessage() throws IOException {
        CertPersonalNameActivity name = personal();
        type(name, R.id.et_id, "11010519900307002X");
        click(name, R.id.btn);
        // The name is checked before the id number, so only the name message appears, even though
        // the id is valid.
        assertEquals("请填写姓名！", ShadowToast.getTextOfLatestToast());
        type(name, R.id.et_name, "王芳");
        type(name, R.id.et_id, "1101051990");
        click(name, R.id.btn);
        // The id number must have 18 characters; this one has 10.
        assertEquals("请填写18位身份证号！", ShadowToast.getTextOfLatestToast());
        // null here shows that neither refusal opened the photo screen.
        assertNull(shadowOf(name).getNextStartedActivity());

        type(name, R.id.et_id, "11010519900307002X");
        click(name, R.id.btn);
        CertPersonalActivity photos = next(name, CertPersonalActivity.class);
        // Only the back photo is picked. The missing front photo is refused before any
        // personalCert request, so personalStatus stays 0.
        click(photos, R.id.iv_id_b);
        pickInGallery(photos, "back.jpg");
        click(photos, R.id.btn);
        assertEquals("请添加手持身份证正面照片！", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.store().requests("user/personalCert").isEmpty());
        assertEquals(0, stored().getIntValue("personalStatus"));
    }
}
