/*
 * Runs a camera-frame liveness check on a background worker. The caller first calls initialize to
 * copy model assets and set up CallFaceDetect, then setActions to queue mouth (4) and head (8)
 * actions, then start, and then feeds camera bytes through offerFrame, which queues every second
 * frame in a five-slot deque. The worker first looks for one well-framed, bright, sharp and
 * roughly frontal face and keeps the sharpest such frame as the result, then runs each queued
 * action with tracking and continuity checks. Progress and outcome travel as integer codes through
 * a Handler made by start, which forwards them to the listener given with the latest frame. stop
 * ends the worker and clears listener and handler; destroy releases the detector only when no
 * worker thread is recorded.
 */
package com.pingan.paeauth.algorithm;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.pingan.paeauth.model.FaceResult2;
import com.pingan.paeauth.model.FrameData;
import com.pingan.paeauth.presenter.listener.ResultListener;
import com.pingan.paeauth.util.FileUtil;
import com.pingan.paeauth.util.FloatImageUtil;
import com.pingan.paeauth.util.ImageUtil;
import com.pingan.paeauth.util.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.concurrent.BlockingDeque;
import java.util.concurrent.LinkedBlockingDeque;

/**
 * Its state is shared by the caller's thread, the worker and the handler; the volatile flags
 * running and needNextAction are how those threads signal each other.
 */
public class FaceLivenessDetector {
    private static final int FACE_COUNT = 8;
    private static final String TAG = "a";
    /**
     * Created lazily by getInstance and never reset, so fields such as actionQueue carry over
     * between runs.
     */
    private static FaceLivenessDetector instance = null;
    /**
     * Assigned by initialize even when its init call fails, and cleared by destroy; start does
     * nothing while it is null.
     */
    private CallFaceDetect detector = null;

    // 存放当前检测动作的状态
    private int currentAction = 1;

    /**
     * Bounded hand-off from offerFrame to the worker, replaced by resetState on each start;
     * offerFrame drops frames while it is null.
     */
    private BlockingDeque<FrameData> frameQueue;
    // Action序列
    private List<Integer> actionQueue = null;

    // 多线程相关的变量
    // 控制检测线程是否应该结束
    private volatile boolean running = false;
    //控制是否切换到下个Action
    private volatile boolean needNextAction = true;

    /**
     * The DetectionThread object is run as the Runnable of workerThread, not started itself; stop
     * interrupts and joins workerThread, and destroy treats a null workerThread as no active run.
     */
    private Thread workerThread;
    private DetectionThread worker = null;

    /**
     * Written by the worker when the face stage succeeds and read by DetectorHandler on code 301,
     * so the listener gets the face-stage result even when actions followed.
     */
    private FaceResult2 lastResult = null;

    // 用于记录从启动以来收到的帧数
    private long frameCount = 0;

    // 通知主线程发消息用的handler
    private Handler handler;
    /**
     * Replaced on every offerFrame call and cleared by stop, which also removes pending handler
     * messages so queued codes are not delivered afterwards.
     */
    private ResultListener callback;

    /**
     * Creates the shared instance on the first call and returns that same object afterwards.
     */
    public static FaceLivenessDetector getInstance() {
        if (instance == null) {
            instance = new FaceLivenessDetector();
        }
        return instance;
    }

    /**
     * Must precede start, which returns early while detector is null. Model assets are copied into
     * the files directory, and that same path is passed to init; a nonzero init result is reported
     * as 5, success as 0.
     */
    public int initialize(Context context) {
        String dataDir = context.getApplicationContext().getFilesDir().getAbsolutePath();
        copyModelFiles(context);

        // 初始化检测算法库
        detector = new CallFaceDetect();
        if (detector.init(dataDir) != 0) {
            Logger.logInfo("Module Initialize Error");
            return 5;
        } else {
            Logger.logInfo("Module Initialize Success");
            return 0;
        }

    }

    /**
     * Discarding the old deque means frames queued in an earlier run are never processed;
     * restarting frameCount at 0 makes the first frame after start odd (skipped) and the second
     * even (queued).
     */
    private void resetState() {
        frameCount = 0;

        frameQueue = new LinkedBlockingDeque<>(5);
    }

    /**
     * 启动一次完整的人脸检测过程
     */
    public void start() {
        // A second start while running, or a start before initialize, does nothing.
        if (running || detector == null) {
            return;
        }
        resetState();
        // The no-argument Handler binds to the calling thread's Looper, so start must be called on
        // a thread that has one, and listener callbacks run on that thread.
        handler = new DetectorHandler();
        currentAction = 1;
        detector.initial_Global();

        worker = new DetectionThread();
        workerThread = new Thread(worker);
        // running is set before the thread starts so the worker loop does not exit at once.
        running = true;
        workerThread.start();

        Logger.logInfo("StartDetector");
    }

    /**
     * 控制检测线程退出
     */
    public void stop() {
        // Clearing running alone would leave the worker blocked in take(); the interrupt makes
        // take throw, run then sees a null frame and returns.
        running = false;
        currentAction = 0;
        try {
            // With no worker recorded, the interrupt and join are skipped, but the finally block
            // still clears callback and handler.
            if (worker != null) {
                workerThread.interrupt();
                // Waits for the worker to finish its current frame before the handler is cleared.
                workerThread.join();
                Logger.logInfo("StopDetector");
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        } finally {
            workerThread = null;
            worker = null;

            if (callback != null) {
                callback = null;
            }

            if (handler != null) {
                // Drops codes the worker already posted but the handler has not yet delivered, so
                // no listener call happens after stop.
                handler.removeCallbacksAndMessages(null);
                handler = null;
            }
        }
    }

    /**
     * Releases the detector only when workerThread is null, which after a start means stop has
     * run; during a run it only clears running and keeps the detector.
     */
    public void destroy() {
        running = false;
        if (workerThread == null && detector != null) {
            detector.destroy();
            detector = null;
            Logger.logInfo("DestoryDetector");
        }
    }

    //设置检测动作序列
    public void setActions(int actions) {
        // A value of 1 or less means face check only: currentAction becomes 1 and actionQueue is
        // left unchanged.
        if (actions <= 1) {
            currentAction = 1;
            return;
        }
        if (actionQueue == null) {
            actionQueue = new ArrayList<>();
        }
        // Earlier entries are removed so the queue holds only this call's actions.
        actionQueue.clear();
        // 保证 faceDetector 每次都会被执行
        currentAction = 1;

        boolean existFinalMotion = false;

        // 选出运动动作（头/嘴），存入队列
        for (int i = 0; i < 32 && !existFinalMotion; i++) {
            // Bits are scanned from lowest up. Bit 2 adds one random action and ends the scan, so
            // actions = 14 (2|4|8) yields only 4 or 8, while actions = 12 (4|8) yields both.
            int action = 1 << i;
            if (0 < (actions & action)) {
                switch (action) {
                    case 2:
                        // 随机选择嘴动作(4)或头动作(8)
                        int direction = 4;
                        // A true result picks head (8); false keeps mouth (4).
                        if (new Random().nextBoolean()) {
                            direction = 8;
                        }
                        actionQueue.add(direction);
                        existFinalMotion = true;
                        break;

                    case 4:
                        actionQueue.add(4);
                        break;

                    case 8:
                        actionQueue.add(8);
                        break;

                    default:
                        break;
                }
            }
        }

        // 若设置了多个动作，则其余动作次序无所谓，采用随机
        if (!actionQueue.isEmpty() && actionQueue.size() > 1) {
            // With two or more actions the order of mouth and head varies between runs.
            Collections.shuffle(actionQueue);
        }

    }

    /**
     * 接收一帧相机数据，每隔一帧放入检测队列
     */
    public synchronized void offerFrame(byte[] data, int width, int height, int orientation, int facing, ResultListener listener) {
        // The listener passed with the most recent frame is the one DetectorHandler calls.
        this.callback = listener;
        // Every call is counted, including calls made before start.
        this.frameCount +=1;

        long start = frameCount;
        // A null deque means start has never run, so the frame is dropped after counting.
        if (frameQueue == null) {
            return;
        }
        FrameData frameData;
        try {
            // A failing FrameData constructor drops the frame without a report.
            frameData = new FrameData(data, facing, orientation, width, height);
        } catch (Exception e) {
            return;
        }

        // 每隔一帧放入队列
        try {
            // Only even counts are queued: frames 2, 4, 6 are offered and 1, 3, 5 discarded. offer
            // on the five-slot deque returns false rather than blocking when the worker lags, so
            // extra frames are dropped instead of stalling the caller.
            if (frameCount % 2 == 0) {
                frameQueue.offer(frameData);
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }


    /**
     * rect is read as x, y, width, height; a null rect yields an all-zero box.
     */
    private static FaceResult2 createResult(byte[] yuvData, int[] rect) {
        FaceResult2 result = new FaceResult2();
        result.setYuvData(yuvData);
        if (rect != null) {
            result.setRectX(rect[0]);
            result.setRectY(rect[1]);
            result.setRectWidth(rect[2]);
            result.setRectHeight(rect[3]);
        } else {
            result.setRectX(0);
            result.setRectY(0);
            result.setRectWidth(0);
            result.setRectHeight(0);
        }
        return result;
    }


    private void sendMessage(int errorCode) {
        // The field is read once into a local so a stop on another thread that nulls it between
        // the check and the send cannot cause a null dereference; with no handler the code is
        // dropped.
        Handler h = handler;
        if (h != null) {
            h.sendEmptyMessage(errorCode);
        }
    }


    /**
     * 检测线程真正实现部分
     */
    private final class DetectionThread extends Thread {
        /**
         * Margin, as a fraction of face size, that must remain between the face box and each frame
         * edge.
         */
        private static final float HALF_SCALE = 0.5f;

        /**
         * Accepted face brightness range, inclusive at both ends.
         */
        private static final float BRIGHTNESS_MIN = 55f;
        private static final float BRIGHTNESS_MAX = 200f;

        /**
         * Minimum getMotionBlurness value for a frame to be considered; higher values win when
         * choosing bestFrame.
         */
        private static final float BLUR_MIN = 0.1f;

        // 检测嘴动作时的阈值
        private static final float MOUTH_THRESHOLD = 0.15f;

        // 检测头动作时的阈值
        private static final float HEAD_THRESHOLD = 0.2f;

        // 目前最清晰的帧
        private FrameData bestFrame = null;

        private float bestBlur = -100.0f;
        /**
         * Counts how often bestFrame was set; the face stage completes once it reaches 2.
         */
        private int bestNum = 0;

        // 最清晰的图片的检测区域（在整幅图片的局部区域内）
        private int[] bestFaceRect = null;

        // 光照强度
        private float lastLight = 0.0f;
        /**
         * darkCount, blurCount and invalidCount count rejected frames per cause; each cause
         * reports only on every fifth rejection.
         */
        private int darkCount = 0;
        private int blurCount = 0;

        private int invalidCount = 0;

        // 用于控制检测嘴初始化用的。
        private boolean firstMouthRun = true;

        // 用于控制检测头初始化用的。
        private boolean firstHeadRun = true;

        /**
         * Created by the face stage; the mouth and head steps write motion values into it, so they
         * depend on that stage succeeding first.
         */
        private FaceResult2 currentResult = null;

        /**
         * false routes frames to processFaceDetect; it turns true once the face stage produces a
         * result, after which frames go to processFrame.
         */
        private boolean isOK = false;


        /**
         * Loops until running is cleared. An interrupt from stop makes take throw, frameData stays
         * null and run returns; running is checked only between frames.
         */
        @Override
        public synchronized void run() {
            bestBlur = -100.0f;
            isOK = false;
            while (running) {
                FrameData frameData = null;
                try {
                    frameData = frameQueue.take();
                } catch (InterruptedException e) {
                    ThrowableExtension.printStackTrace(e);
                }

                if (frameData == null) {
                    return;
                }

                if (!isOK) {
                    processFaceDetect(frameData);
                    continue;
                }


                processFrame(frameData);
            }
        }

        /**
         * When needNextAction is set and actions remain, the queue head becomes currentAction and
         * the flag is cleared, so each action is taken once. With an empty queue, currentAction
         * keeps its value and a value other than 4 or 8 means the frame is ignored.
         */
        private void processFrame(FrameData frameData) {
            //需要进行下一个detecation
            if (needNextAction) {
                if (actionQueue != null && !actionQueue.isEmpty()) {
                    // 取序列的下个动作
                    currentAction = actionQueue.get(0);
                    actionQueue.remove(0);
                    // 已切换到the next action
                    needNextAction = false;
                }
            }

            // 按当前动作分发（4：嘴，8：头）
            if (currentAction == 4) {
                processMouthStep(frameData);
            }
            else if (currentAction == 8) {
                processHeadStep(frameData);
            }

        }

        /**
         * On this worker's first mouth frame the detector's global state is reset and 201 is sent.
         * MouthActiveDetector receives MOUTH_THRESHOLD and writes into a one-element array seeded
         * with 3. A result of 1 ends the action: 301 if no actions remain, else the next action is
         * requested. Any other outcome, including a lost track, falls through to the continuity
         * checks.
         */
        private void processMouthStep(FrameData frameData) {
            if (firstMouthRun) {
                detector.initial_Global();
                firstMouthRun = false;
                sendMessage(201);
            }

            // 翻转帧
            rotateFrame(frameData);

            // 人脸跟踪
            int[] track_state = detector.LMS_TrackFaceRect(frameData.getScores(), frameData.getHeight(), frameData.getWidth());

            // Element 0 is the track status, 1 meaning tracked; elements 1 to 4 are passed to
            // VelocityEstimate.
            if (track_state[0] == 1) { //人脸track success

                float[] mouthMotion = new float[1];
                mouthMotion[0] = 3f;

                int mouth_state = detector.MouthActiveDetector(MOUTH_THRESHOLD, mouthMotion);
                currentResult.setMouthMotion(mouthMotion[0]);
                if (mouth_state == 1) {
                    // 切换下一个动作
                    if (actionQueue == null || actionQueue.size() == 0) {
                        running = false;
                        needNextAction = false;

                        sendMessage(301);
                        Logger.logInfo("DETECTION_MOUTH_SUCCESS");
                    } else {
                        needNextAction = true;
                    }
                    return;


                }
            }

            // 检测帧不连续攻击
            if (0 != detector.VelocityEstimate(track_state[1], track_state[2],
                    track_state[3], track_state[4],
                    0f, 0f, 0f, 0f,
                    200, 0f )) {
                // A nonzero VelocityEstimate result ends the run with 302; the mouth step passes
                // 200 where the head step passes 300.
                sendMessage(302);
                Logger.logError("DETECTION_FAILED_DISCONTINUITYATTACK ===1");
                running = false;
                return;
            } else {
                int FaceDirection = track_state[0];
                // NoncontinuityAttack receives the track status; a return of 1 also ends the run
                // with 302.
                if (detector.NoncontinuityAttack(FaceDirection) == 1) {
                    sendMessage(302);
                    Logger.logError("DETECTION_FAILED_DISCONTINUITYATTACK ===2");
                    running = false;
                    return;
                }
            }
        }

        /**
         * Follows the mouth step's flow, with 202 on its first frame and head pose instead of
         * mouth motion; a failed pose call skips the frame before the continuity checks.
         */
        private void processHeadStep(FrameData frameData) {
            if (firstHeadRun) {
                detector.initial_Global();
                firstHeadRun = false;
                sendMessage(202);

            }

            rotateFrame(frameData);
            int[] track_state = detector.LMS_TrackFaceRect(frameData.getScores(), frameData.getHeight(), frameData.getWidth());
            if (track_state[0] == 1) {

                float[] eulerAngle = new float[3];
                int[] poseResult = detector.Get_Pose_Detect(eulerAngle);
                if (poseResult[0] != 0) {
                    //can not get pose
                    return;
                }

                // Pose values arrive scaled by 100 and pitch is shifted by 8: poseResult {0, 1200,
                // 1000, -300} gives yaw 12, pitch 2 and rotate -3.
                float rotate = (float) poseResult[3] / 100;
                float yaw = (float) poseResult[1] / 100;
                float pitch = ((float) poseResult[2] / 100) - 8;// y axis

                int mHeadDirection = detector.HeadActiveDetector(yaw, rotate, pitch);
                currentResult.setHeadMotion((float) mHeadDirection);
                // A HeadActiveDetector result of 0 is taken as the head action done; the value is
                // also stored as headMotion.
                if (mHeadDirection == 0) {
                    // 切换下一个动作
                    if (actionQueue == null || actionQueue.size() == 0) {
                        running = false;
                        needNextAction = false;

                        // 成功
                        sendMessage(301);
                        Logger.logInfo("DETECTION_HEAD_SUCCESS");
                    } else {
                        needNextAction = true;
                    }
                    return;
                }
            }
            // 检测帧不连续攻击
            if (0 != detector.VelocityEstimate(track_state[1], track_state[2],
                    track_state[3], track_state[4],
                    0f, 0f, 0f, 0f,
                    300, 0f )) {
                sendMessage(302);
                Logger.logError("DETECTION_FAILED_DISCONTINUITYATTACK ===3");
                running = false;
                return;
            } else {
                int FaceDirection = track_state[0];
                if (detector.NoncontinuityAttack(FaceDirection) == 1) {
                    sendMessage(302);
                    Logger.logError("DETECTION_FAILED_DISCONTINUITYATTACK ===4");
                    running = false;
                    return;
                }
            }
        }

        /**
         * Runs on each frame until the face stage succeeds. Checks go in order: face count,
         * distance, edge margins, brightness, blur, pose; each failure returns early, some with a
         * code. Passing frames compete for bestFrame by blur score, and after the second
         * improvement the result is built and isOK set.
         */
        private void processFaceDetect(FrameData frameData) {
            rotateFrame(frameData);
            int[] faceRect = detector.LMS_GetFaceRect(frameData.getScores(), frameData.getHeight(), frameData.getWidth());
            // Entries 3 and 4 become horizontal and vertical face sizes: raw 200 and 100 give
            // (200+100)>>>1 = 150 and (200-100)/2 = 50. Entry 0 is the status, above 1 meaning
            // several faces.
            faceRect = new int[]{faceRect[0], faceRect[1], faceRect[2], (faceRect[3] + faceRect[4]) >>> 1, (faceRect[3] - faceRect[4]) / 2};
            // -1 and -2 drop the frame with no code; 0 and -3 count as tracking failures below.
            if (faceRect[0] == -1 || faceRect[0] == -2)
            {
                //ignore this frame
                return;
            }
            else if(faceRect[0] != 0 && faceRect[0] != -3) {
                //track succeeded
                if (faceRect[0] > 1) {
                    // 检测到多个人脸
                    sendMessage(105);
                } else {
                    // 106 is sent for every single-face frame before the remaining checks.
                    sendMessage(106);
                    // Measured from the opposite side: width 640, x 100, size 200 give 340.
                    float mirrorX = frameData.getWidth() - faceRect[1] - faceRect[3];
                    float faceRectX = faceRect[2];
                    float faceSize = faceRect[3];
                    // faceRectX and faceSize_x feed the vertical checks against frame height,
                    // sending 111 or 110 when the bottom or top margin is missing.
                    float faceSize_x = faceRect[4];
                    // Horizontal face size 300 on a 640-wide frame gives about 0.47, above 0.4, so
                    // 112 (too close) is sent.
                    double Scale = faceSize * 1.0 / frameData.getWidth();

                    if (Scale > 0.4) {
                        //距离太近
                        sendMessage(112);
                        return;

                    }

                    // With mirrorX 340 and size 200 the left test gives 240 and the right test
                    // 640, not above 640, so the frame passes. Stride 1 with rotate flag 0, or
                    // stride 0 with a nonzero flag, swaps which of 108 and 109 each side sends.
                    if (mirrorX - faceSize * HALF_SCALE < 0) {
                        //左边缘超出屏幕
                        if((frameData.getStride() == 1 && frameData.getMaxSize() == 0) ||
                                (frameData.getStride() == 0 && frameData.getMaxSize() != 0) ){
                            sendMessage(108);

                        }else {
                            sendMessage(109);
                        }
                        return;
                    } else if (mirrorX + faceSize + faceSize * HALF_SCALE > frameData.getWidth()) {
                        //右边缘超出屏幕
                        if((frameData.getStride() == 1 && frameData.getMaxSize() == 0) ||
                                (frameData.getStride() == 0 && frameData.getMaxSize() != 0)){
                            sendMessage(109);
                        }else {
                            sendMessage(108);
                        }
                        return;
                    } else if (faceRectX + faceSize_x + faceSize_x * HALF_SCALE > frameData.getHeight()) {
                        //下边缘超出屏幕
                        sendMessage(111);
                        return;
                    } else if (faceRectX - faceSize_x * HALF_SCALE < 0) {
                        //上边缘超出屏幕
                        sendMessage(110);
                        return;
                    }


                    // 检测亮度
                    float lightness = detector.Brightness(frameData.getScores(), frameData.getHeight(), frameData.getWidth(),
                            faceRect[1], faceRect[2], faceRect[3], faceRect[4]);
                    // Outside 55 to 200 the frame is rejected; every fifth rejection sends 101 if
                    // too dark or 102 if too bright.
                    if (!(lightness >= BRIGHTNESS_MIN && lightness <= BRIGHTNESS_MAX)) {
                        darkCount += 1;
                        // 光线异常
                        if (darkCount % 5 == 0) {
                            if (lightness < BRIGHTNESS_MIN) {
                                // 光线太暗
                                sendMessage(101);
                            } else {
                                //光线太亮
                                sendMessage(102);
                            }

                        }
                        return;
                    }
                    // The brightness of the latest accepted frame.
                    lastLight = lightness;

                    // 判断人脸模糊度部分
                    float bb = detector.getMotionBlurness(frameData.getScores(), frameData.getHeight(), frameData.getWidth(),
                            faceRect[1], faceRect[2], faceRect[3], faceRect[4]);

                    // 模糊度达到BLUR_MIN才继续检测姿态
                    if (bb >= BLUR_MIN) {

                        // do face pose
                        float[] angle = new float[3];
                        // Pose is requested only for sharp enough frames; a nonzero status skips
                        // the frame silently.
                        int[] poseResult = detector.Get_Pose_Detect(angle);
                        if (poseResult[0] != 0) {
                            //can not get pose
                            return;
                        }

                        // pose rotate
                        float rotate = (float) poseResult[3] / 100;
                        float yaw = (float) poseResult[1] / 100;
                        float pitch = ((float) poseResult[2] / 100) - 8;// y axis

                        // Each angle must lie within ±15 inclusive; with the offset, a raw pitch
                        // of 2300 still passes.
                        if (rotate > 15 || rotate < -15 || yaw > 15 || yaw < -15 || pitch > 15 || pitch < -15) {
                            return;
                        }

                        // 抉择最清晰的图放在bestFrame中
                        // 用faceRect拷贝一份faceRect
                        int[] faceRectAll = new int[4];
                        // Copies entries 1 to 4 into x, y, width, height order for
                        // ImageUtil.expandRect.
                        for (int i = 0; i < faceRectAll.length; i++) {
                            faceRectAll[0] = faceRect[1];
                            faceRectAll[1] = faceRect[2];
                            faceRectAll[2] = faceRect[3];
                            faceRectAll[3] = faceRect[4];
                        }

                        // The first accepted frame always becomes bestFrame; later ones replace it
                        // only with a strictly higher score. Scores 0.3, 0.2, 0.35 take bestNum to
                        // 1, 1, 2, so the third frame completes the stage.
                        if (bestFrame == null) {
                            bestFrame = frameData;
                            bestNum ++;
                            // 计算 BestFrame 人脸外扩矩形
                            bestFaceRect = ImageUtil.expandRect(frameData.getWidth(), frameData.getHeight(),
                                    faceRectAll);
                            bestBlur = bb;
                        } else if (bb > bestBlur) {
                            bestBlur = bb;
                            bestFrame = frameData;
                            bestNum ++;
                            bestFaceRect = ImageUtil.expandRect(frameData.getWidth(), frameData.getHeight(),
                                    faceRectAll);
                        }
                        if (bestNum < 2) {
                            return;
                        }
                        if (null != bestFrame && null != bestFaceRect) {
                            // Image and box come from bestFrame, while angles, frame size and the
                            // rotate flag come from the current frame.
                            currentResult = createResult(bestFrame.getData(), bestFaceRect);
                            currentResult.setBrightness(lastLight);
                            currentResult.setMotionblurness(bestBlur);
                            currentResult.setYaw(yaw);
                            currentResult.setPitch(pitch);
                            currentResult.setRotate(rotate);
                            currentResult.setFrameHeight(frameData.getHeight());
                            currentResult.setFrameWidth(frameData.getWidth());
                            currentResult.setDetectFrameRotate(frameData.getMaxSize());
                            Bitmap bitmap = ImageUtil.yuvToBitmap(currentResult);
                            //all bitmap
                            currentResult.setLivnessBitmap(bitmap);
                            //head bitmap
                            Bitmap cropedBitmap = ImageUtil.cropFace(currentResult, bitmap);
                            currentResult.setLivnessHeadBitmap(cropedBitmap);
                            lastResult = currentResult;
                            isOK = true;

                            // With no actions queued the run ends here; otherwise needNextAction
                            // makes processFrame take the first action on the next frame.
                            if (actionQueue == null || actionQueue.size() == 0) {
                                running = false;
                                sendMessage(301);
                                Logger.logInfo("DETECTION_SUCCESS");
                            } else {
                                needNextAction = true;
                            }
                            return;
                        }


                    } else {

                        // Frames below BLUR_MIN count toward blurCount; every fifth sends 104.
                        blurCount += 1;
                        //失败，模糊
                        if (blurCount % 5 == 0) {
                            sendMessage(104);
                        }
                    }


                }
            }else {
                //track failed （loss、can not get info、error）
                invalidCount +=1;
                // Statuses 0 and -3 land here; every fifth sends 107.
                if(invalidCount % 5 == 0) {
                    sendMessage(107);
                }
            }

        }

        /**
         * 按方向把图像数据转换为float数组，必要时交换宽高，并记录旋转标记
         *
         * @param frameData 待处理的帧
         */
        private void rotateFrame(FrameData frameData) {
            // For 90 and 270 the stored size is swapped before conversion, so running this twice
            // on one frame would swap it back; each frame reaches it once, from whichever step
            // handles it.
            float[] rotateY;
            int degree = 0;
            int stride = frameData.getStride();
            int upward = frameData.getFormat();
            int width = frameData.getWidth();
            int height = frameData.getHeight();
            rotateY = new float[width * height];

            switch (upward) {
                // Flags: 90 gives 2 with stride 1 and 0 otherwise, 270 the reverse, 180 gives 1
                // and 0 gives 3.
                case 90:
                    frameData.setHeight(width);
                    frameData.setWidth(height);
                    if (stride == 1) {
                        FloatImageUtil.bytesToFloatFlippedColumns(rotateY, frameData.getData(), frameData.getWidth(), frameData.getHeight());
                        degree = 2;
                    } else {
                        FloatImageUtil.bytesToFloatTransposed(rotateY, frameData.getData(), frameData.getWidth(), frameData.getHeight());
                    }
                    break;

                case 270:
                    frameData.setHeight(width);
                    frameData.setWidth(height);
                    if (stride == 1) {
                        FloatImageUtil.bytesToFloatTransposed(rotateY, frameData.getData(), frameData.getWidth(), frameData.getHeight());
                    } else {
                        FloatImageUtil.bytesToFloatFlippedColumns(rotateY, frameData.getData(), frameData.getWidth(), frameData.getHeight());
                        degree = 2;
                    }
                    break;

                case 180:
                    FloatImageUtil.bytesToFloatRotated180(rotateY, frameData.getData(), frameData.getWidth(), frameData.getHeight());
                    degree = 1;
                    break;

                case 0:
                    degree = 3;
                    FloatImageUtil.bytesToFloat(rotateY, frameData.getData(), frameData.getWidth(), frameData.getHeight());
                    break;

                // 其他方向不转换数据
                default:
                    // The buffer stays all zeros here.
                    degree = 2;
                    break;
            }

            // The flag is stored in maxSize and the floats in scores; both are read later,
            // including by the edge-code choice and the result's detect-frame rotation.
            frameData.setMaxSize(degree);
            frameData.setScores(rotateY);

        }


    }

    /**
     * Codes 101 to 299 go to onStateChanged, 301 to onStateChanged then onResult2 with lastResult,
     * and codes above 301 to onProgress; 100 and below and 300 are ignored. Both outcome branches
     * clear running.
     */
    private class DetectorHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            int message = msg.what;
            if (message > 100 && message < 300) {
                callback.onStateChanged(message);
            } else if (message == 301) {
                callback.onStateChanged(message);
                callback.onResult2(lastResult);
                running = false;
            } else if (message > 301) {
                callback.onProgress(message);
                running = false;
            }
        }
    }

    /**
     * Each asset is copied only when missing, so existing copies in the files directory are kept
     * on later calls.
     */
    private void copyModelFiles(Context context) {
        String destPath = context.getApplicationContext().getFilesDir().getAbsolutePath() + "/";
        // 拷贝模型文件（已存在则跳过）
        String destFile1 = destPath + "3dmodel.bin";
        String destFile2 = destPath + "haarcascade_frontalface_alt2.xml";
        if (!FileUtil.fileExists(destFile1)) {
            FileUtil.copyAssetIfMissing(context, "3dmodel.bin", destPath, "3dmodel.bin");
        }
        if (!FileUtil.fileExists(destFile2)) {
            FileUtil.copyAssetIfMissing(context, "haarcascade_frontalface_alt2.xml", destPath, "haarcascade_frontalface_alt2.xml");
        }

    }
}
