/*
 * Walks a buyer through becoming a worker against the backend store: the application screens, the
 * face check fed with synthetic camera frames, choosing service areas and skills, and the screen
 * reached once certified. applicant() writes an application and a skillStatus onto the stored user
 * so a test can start mid-flow, and becomeWorker() taps the My tab entry that routes by that
 * status. ShadowYuvImage makes the face check's frame a real JPEG, and the @Before camera info
 * gives the detector a front camera to open.
 */
package com.elvalia.dingdangmall.ui.workercert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.hardware.Camera;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.elvalia.dingdangmall.AppTest;
import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.ui.UserMainActivity;
import com.elvalia.dingdangmall.ui.WorkerMainActivity;
import com.elvalia.dingdangmall.ui.my.MyFragment;
import com.elvalia.dingdangmall.util.UserSession;
import com.pingan.paeauth.widget.PaDtcSurfaceView;

import java.io.IOException;
import java.util.Arrays;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

/** Becoming a worker from the My tab's "成为服务者": application, face check, service areas, skills. */
@Config(shadows = ShadowYuvImage.class)
public class WorkerCertTest extends AppTest {

    /**
     * Set by becomeWorker; every flow finds its first screen from it, so becomeWorker must run
     * first.
     */
    private UserMainActivity main;

    /** The phone's front camera, mounted as usual (sensor turned 270°). */
    @Before
    public void frontCamera() {
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        // Registered as camera 0 before each test, ahead of any screen that opens the camera.
        front.orientation = 270;
        ShadowCamera.addCameraInfo(0, front);
    }

    private JSONObject stored() {
        // Every check reads and edits the user record through this lookup by the applicant's
        // phone.
        return backend.store().find("users", "userPhone", "13800000005");
    }

    /** A logged-in buyer whose application the stand-in holds at that status (in 北京市). */
    private void applicant(int skillStatus) {
        storedLogin("13800000005", "123456");
        JSONObject cert = new JSONObject();
        cert.put("name", "王芳");
        cert.put("sex", "2");
        cert.put("phone", "13800000005");
        cert.put("city", "北京市");
        // The application details and status are put on the stored user after login, so the next
        // tap on the My tab routes straight to that step.
        stored().put("skillCert", cert);
        stored().put("skillStatus", skillStatus);
    }

    /** Taps "成为服务者" on the My tab; the stand-in's status decides the screen. */
    private void becomeWorker() {
        main = launch(UserMainActivity.class);
        click(fragment(main, MyFragment.class).getView().findViewById(R.id.ll_worker));
        // The screen to open is chosen only after the backend answers, so the test waits for a
        // start before next() reads it.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
    }

    private static void clickItem(AdapterView<?> view, int position) {
        // Builds the row from the adapter with no recycled view, then idles so the click's effects
        // have run.
        view.performItemClick(view.getAdapter().getView(position, null, view), position, position);
        idle();
    }

    private static boolean shows(Activity screen, String text) {
        return texts(screen).contains(text);
    }

    @Test
    public void j62ApplicationWithInfoPortraitAndIdCard() throws IOException {
        storedLogin("13800000005", "123456");
        becomeWorker();
        final WorkerCertActivity desc = next(main, WorkerCertActivity.class);
        waitFor(() -> shows(desc, "月收入6000-12000元"));
        click(desc, R.id.btn);
        waitFor(desc::isFinishing);

        WorkerCertInfoActivity info = next(desc, WorkerCertInfoActivity.class);
        type(info, R.id.et_name, "王芳");
        click(info, R.id.rb_woman);
        click(info, R.id.ll_city);
        // The city is chosen in a dialog; the assertion confirms the choice reached the field
        // before submitting.
        click(dialogWith(R.id.btn_worker_city).findViewById(R.id.btn_worker_city));
        assertEquals("北京市", ((TextView) info.findViewById(R.id.tv_city)).getText().toString());
        type(info, R.id.et_phone, "13900000005");
        click(info, R.id.cb_cert);
        click(info, R.id.btn);

        final WorkerCertPhotoActivity photo = next(info, WorkerCertPhotoActivity.class);
        click(photo, R.id.iv_head);
        pickPhoto(photo);
        click(photo, R.id.btn);
        waitFor(photo::isFinishing);
        // Leaving the photo step closes the info screen as well.
        assertTrue(info.isFinishing());

        final WorkerCertIdActivity id = next(photo, WorkerCertIdActivity.class);
        // The photo step must lead to the ID step, not straight to the result.
        assertNotEquals(WorkerCertResultActivity.class.getName(), shadowOf(photo).getNextStartedActivity().getComponent().getClassName());
        type(id, R.id.et_id, "11010519900307002X");
        click(id, R.id.iv_id_p);
        pickInGallery(id, "front.jpg");
        click(id, R.id.iv_id_b);
        pickInGallery(id, "back.jpg");
        click(id, R.id.btn);
        waitFor(id::isFinishing);

        final WorkerCertResultActivity result = next(id, WorkerCertResultActivity.class);
        waitFor(() -> shows(result, "资料已成功提交！快去进行人脸识别吧~"));
        assertTrue(texts(result).containsAll(Arrays.asList("王芳", "女", "北京市", "13900000005", "1990-03-07", "11010519900307002X", "下一步")));
        JSONObject cert = stored().getJSONObject("skillCert");
        // Status 2 is stored once the papers are sent, the state openFaceCheck starts from.
        assertEquals(2, stored().getIntValue("skillStatus"));
        assertEquals("2", cert.getString("sex"));
        String idBack = cert.getString("idBack");
        // The last path segment names the file in the store; a non-empty file shows the ID back
        // was really uploaded, not just recorded.
        assertTrue(backend.store().file(idBack.substring(idBack.lastIndexOf('/') + 1)).length > 0);
        assertFalse(cert.getString("portrait").isEmpty());
    }

    /** The face check screen the application leads to once its papers are sent (status 2). */
    private FaceRecognitionActivity openFaceCheck() {
        applicant(2);
        becomeWorker();
        final WorkerCertResultActivity result = next(main, WorkerCertResultActivity.class);
        waitFor(() -> shows(result, "下一步"));
        click(result, R.id.btn_1);
        FaceActivity tips = next(result, FaceActivity.class);
        click(tips, R.id.btn);
        // The tips screen asks for a confirmation in a dialog before the camera screen opens.
        click(dialogWith(R.id.btn).findViewById(R.id.btn));
        return next(tips, FaceRecognitionActivity.class);
    }

    /** A preview frame (NV21, 640x480) of the front camera: a grey wall, and a face in the middle when face > 0. */
    private static byte[] frame(int face) {
        // NV21 needs width × height luma bytes plus half as many chroma bytes: 640 × 480 × 3/2 =
        // 460800.
        byte[] nv21 = new byte[640 * 480 * 3 / 2];
        Arrays.fill(nv21, 0, 640 * 480, (byte) 30);
        // Chroma 128 means no colour, so the frame is grey, and luma 30 keeps the wall dark.
        Arrays.fill(nv21, 640 * 480, nv21.length, (byte) 128);
        // The face is a 120 × 120 block of brighter luma, x 260–379 and y 180–299, centred on
        // (320, 240); face 0 leaves the frame blank.
        for (int y = 180; face > 0 && y < 300; y++) {
            Arrays.fill(nv21, y * 640 + 260, y * 640 + 380, (byte) face);
        }
        return nv21;
    }

    /** Hands the camera's frames to the screen until the condition holds; the face comes into focus frame by frame. */
    private static void film(FaceRecognitionActivity screen, boolean face, Callable<Boolean> until) {
        final Camera camera = ((PaDtcSurfaceView) screen.findViewById(R.id.sv_detector)).getCameraEngine().getCamera();
        // Kept in an array so the lambda can raise it. Each poll's face brightness climbs by one
        // from 120 and stops at 200, so the 81st frame and all later ones use 200.
        final int[] level = {120};
        waitFor(() -> {
            // Each poll delivers one frame before checking the condition, so the screen keeps
            // getting frames until it reacts.
            shadowOf(camera).invokePreviewCallback(frame(face ? Math.min(200, level[0]++) : 0));
            return until.call();
        });
    }

    @Test
    public void j63FaceCheckUploadsTheCapturedFace() {
        final FaceRecognitionActivity check = openFaceCheck();
        film(check, true, check::isFinishing);
        assertEquals("检测成功", ((TextView) check.findViewById(R.id.tv_status)).getText().toString());
        String face = stored().getJSONObject("skillCert").getString("face");
        byte[] jpeg = backend.store().file(face.substring(face.lastIndexOf('/') + 1));
        // Every JPEG begins with FF D8, so the uploaded face is an encoded picture, produced
        // through ShadowYuvImage.
        assertEquals(0xff, jpeg[0] & 0xff);
        assertEquals(0xd8, jpeg[1] & 0xff);
        // Status 5 is stored after a passed face check; openServiceAreas starts from it.
        assertEquals(5, stored().getIntValue("skillStatus"));

        final FaceResultActivity result = next(check, FaceResultActivity.class);
        waitFor(() -> shows(result, "恭喜通过人脸识别！"));
        assertTrue(shows(result, "设置服务区域"));
    }

    @Test
    public void aBlankCameraFrameFindsNoFace() {
        final FaceRecognitionActivity check = openFaceCheck();
        final TextView tip = check.findViewById(R.id.tv_status);
        // With no face, the wait ends on the prompt to keep the face in the frame. The check must
        // not have been sent and the status must stay 2.
        film(check, false, () -> "请保持正脸在采集框内".equals(tip.getText().toString()));
        assertEquals("保持脸在框内", ((TextView) check.findViewById(R.id.tv_status_short)).getText().toString());
        assertFalse(check.isFinishing());
        assertTrue(backend.store().requests("Skill/checkFace").isEmpty());
        assertEquals(2, stored().getIntValue("skillStatus"));
    }

    /** The map of service areas that a passed face check leads to (status 5). */
    private WorkerMapActivity openServiceAreas() {
        becomeWorker();
        final FaceResultActivity face = next(main, FaceResultActivity.class);
        waitFor(() -> shows(face, "恭喜通过人脸识别！"));
        click(face, R.id.btn_1);
        WorkerMapActivity map = next(face, WorkerMapActivity.class);
        // The areas load after the map opens, so the test waits for three rows as well as the
        // button text.
        waitFor(() -> shows(map, "设置完成，下一步") && ((AdapterView<?>) map.findViewById(R.id.lv_location)).getCount() == 3);
        return map;
    }

    @Test
    public void j64ServiceAreasAreChosenOnTheMap() {
        applicant(5);
        final WorkerMapActivity map = openServiceAreas();
        AdapterView<?> areas = map.findViewById(R.id.lv_location);
        clickItem(areas, 0);
        clickItem(areas, 2);
        click(map, R.id.btn);
        waitFor(map::isFinishing);
        assertEquals("服务区域设置成功", ShadowToast.getTextOfLatestToast());
        next(map, WorkerCertSkillActivity.class);
        // Clicking rows 0 and 2 stores the area ids 1 and 3, as strings.
        assertEquals(Arrays.asList("1", "3"), stored().getJSONArray("areaIds"));
        assertEquals(0, stored().getIntValue("regionStatus"));
    }

    @Test
    public void noAreaChosenIsRefused() {
        applicant(5);
        WorkerMapActivity map = openServiceAreas();
        click(map, R.id.btn);
        assertEquals("请选择服务区域", ShadowToast.getTextOfLatestToast());
        assertFalse(map.isFinishing());
        assertTrue(backend.store().requests("Skill/setSkillerArea").isEmpty());
    }

    @Test
    public void j65SkillsChosenCompleteTheCertification() {
        applicant(5);
        // One area already stored with regionStatus 0 lets the button go straight on to the skills
        // without a new choice.
        stored().put("areaIds", Arrays.asList("1"));
        stored().put("regionStatus", 0);
        WorkerMapActivity map = openServiceAreas();
        click(map, R.id.btn);
        final WorkerCertSkillActivity skills = next(map, WorkerCertSkillActivity.class);
        final AdapterView<?> grid = skills.findViewById(R.id.gv_skill);
        // The grid's adapter is set only after a load, so the test waits for all six skills before
        // clicking.
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 6);
        clickItem(grid, 0);
        clickItem(grid, 1);
        click(skills, R.id.btn);
        waitFor(skills::isFinishing);
        assertEquals(Arrays.asList("1", "2"), stored().getJSONArray("skillIds"));
        // Finishing raises skillStatus to 6 and regionStatus to 2 in the store, and the session's
        // own user info shows 6 as well.
        assertEquals(6, stored().getIntValue("skillStatus"));
        assertEquals(2, stored().getIntValue("regionStatus"));
        assertEquals(6, UserSession.getUserInfo(app).getSkillStatus());
        // The worker record's skill field is the names of the two chosen skills, joined with a
        // comma.
        assertEquals("日常保洁,深度保洁", backend.store().get("workers", stored().get("id")).getString("skill"));

        WorkerCertSkillResultActivity done = next(skills, WorkerCertSkillResultActivity.class);
        click(done, R.id.btn);
        UserMainActivity buyer = next(done, UserMainActivity.class);
        View worker = fragment(buyer, MyFragment.class).getView().findViewById(R.id.ll_change);
        // Back on the buyer's main screen, the My tab's ll_change entry must now be visible.
        assertEquals(View.VISIBLE, worker.getVisibility());
    }

    @Test
    public void aCertifiedWorkerReachesTheWorkerMainScreen() {
        applicant(6);
        becomeWorker();
        next(main, WorkerMainActivity.class);
        // Handing over to the worker main screen also finishes the buyer's main screen.
        assertTrue(main.isFinishing());
        assertEquals(6, UserSession.getUserInfo(app).getSkillStatus());
    }
}
