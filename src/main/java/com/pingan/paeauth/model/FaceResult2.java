/*
 * Serializable per-frame face result holding detector measurements plus the frame data needed to
 * rebuild pictures from it. ImageUtil.yuvToBitmap decodes yuvData using frameWidth, frameHeight
 * and detectFrameRotate, and ImageUtil.cropFaceRegion cuts the face out using the rect fields and
 * the frame size. Every member is plain get/set without checks, and arrays and bitmaps are stored
 * by reference, so later edits by the caller show through. Android Bitmap is not Serializable, so
 * Java serialization fails unless both bitmap fields are null.
 */
package com.pingan.paeauth.model;

import android.graphics.Bitmap;

import java.io.Serializable;

public class FaceResult2 implements Serializable {

	public static final int STATE_NONE = 0;
	public static final int STATE_LEFT = 1;
	public static final int STATE_RIGHT = 2;
	public static final int STATE_BOTH = 3;

	private float[] points;

	public float getMotionblurness() {
		return motionblurness;
	}

	public void setMotionblurness(float motionblurness) {
		this.motionblurness = motionblurness;
	}

	private float motionblurness;


	private float mouthMotion;

	public byte[] getYuvData() {
		return yuvData;
	}

	public void setYuvData(byte[] yuvData) {
		this.yuvData = yuvData;
	}

	/**
	 * Decoded as NV21 by ImageUtil.yuvToBitmap; ImageUtil.cropFaceRegion returns null when this
	 * array is empty or null.
	 */
	private byte[] yuvData;
	private Bitmap livnessBitmap;
	private Bitmap livnessHeadBitmap;

	public Bitmap getLivnessBitmap() {
		return livnessBitmap;
	}

	/**
	 * ImageUtil.cropFaceRegion returns null if any of these four is negative, and passes rectWidth
	 * and rectHeight to RectF as the right and bottom edges.
	 */
	private int rectX;
	private int rectY;
	private int rectWidth;
	private int rectHeight;
	private float yaw;
	private float pitch;
	private float brightness;
	private String bright;
	private float headMotion;
	private float rotate;

	public Bitmap getLivnessHeadBitmap() {
		return livnessHeadBitmap;
	}

	public void setLivnessHeadBitmap(Bitmap livnessHeadBitmap) {
		this.livnessHeadBitmap = livnessHeadBitmap;
	}

	public float getHeadMotion() {
		return headMotion;
	}

	public void setHeadMotion(float headMotion) {
		this.headMotion = headMotion;
	}

	public float getRotate() {
		return rotate;
	}

	public void setRotate(float rotate) {
		this.rotate = rotate;
	}

	public float getMouthMotion() {
		return mouthMotion;
	}

	public void setMouthMotion(float mouthMotion) {
		this.mouthMotion = mouthMotion;
	}

	public void setLivnessBitmap(Bitmap livnessBitmap) {
		this.livnessBitmap = livnessBitmap;
	}

	public int getRectX() {
		return rectX;
	}

	public void setRectX(int rectX) {
		this.rectX = rectX;
	}

	public int getRectY() {
		return rectY;
	}

	public void setRectY(int rectY) {
		this.rectY = rectY;
	}

	public int getRectWidth() {
		return rectWidth;
	}

	public void setRectWidth(int rectWidth) {
		this.rectWidth = rectWidth;
	}

	public int getRectHeight() {
		return rectHeight;
	}

	public void setRectHeight(int rectHeight) {
		this.rectHeight = rectHeight;
	}

	public float getYaw() {
		return yaw;
	}

	public void setYaw(float yaw) {
		this.yaw = yaw;
	}

	public float getPitch() {
		return pitch;
	}

	public void setPitch(float pitch) {
		this.pitch = pitch;
	}

	public float getBrightness() {
		return brightness;
	}

	public void setBrightness(float brightness) {
		this.brightness = brightness;
	}

	public String getBright() {
		return bright;
	}

	public void setBright(String bright) {
		this.bright = bright;
	}

	private int frameWidth;
	private int frameHeight;
	/**
	 * ImageUtil.yuvToBitmap turns code 0 into a mirrored 90-degree rotation, 1 into 180 and 2 into
	 * 270; any other value leaves the image unrotated.
	 */
	private int detectFrameRotate;

	public float[] getPoints() {
		return points;
	}

	public void setPoints(float[] points) {
		this.points = points;
	}

	public int getFrameWidth() {
		return frameWidth;
	}

	public void setFrameWidth(int frameWidth) {
		this.frameWidth = frameWidth;
	}

	public int getFrameHeight() {
		return frameHeight;
	}

	public void setFrameHeight(int frameHeight) {
		this.frameHeight = frameHeight;
	}

	public int getDetectFrameRotate() {
		return detectFrameRotate;
	}

	public void setDetectFrameRotate(int detectFrameRotate) {
		this.detectFrameRotate = detectFrameRotate;
	}

}
