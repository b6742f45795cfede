/*
 * Mutable holder for one frame's raw bytes and size, plus detection inputs and outputs:
 * rectangles, scores, a threshold and minimum and maximum sizes. Only the constructor sets the
 * image fields together; the rest are plain get/set without validation, and arrays are held by
 * reference.
 */
package com.pingan.paeauth.model;

public class FrameData {
    private int[] rects;
    private float[] scores;
    private int threshold;

    public int[] getRects() {
        return rects;
    }

    public void setRects(int[] rects) {
        this.rects = rects;
    }

    /**
     * Stores bufferSize in stride and prevSize in format; rects, scores, threshold, minSize and
     * maxSize stay null or 0 until their setters run.
     */
    public FrameData(byte[] data, int bufferSize, int prevSize, int width, int height) {
        this.data = data;
        this.width = width;
        this.height = height;
        this.stride = bufferSize;
        this.format = prevSize;
    }

    private byte[] data;
    private int width;
    private int height;
    private int stride;
    private int format;

    /**
     * Returns the stored array itself, so writes through it change this frame's data.
     */
    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getStride() {
        return stride;
    }

    public void setStride(int stride) {
        this.stride = stride;
    }

    public int getFormat() {
        return format;
    }

    public void setFormat(int format) {
        this.format = format;
    }

    public float[] getScores() {
        return scores;
    }

    public void setScores(float[] scores) {
        this.scores = scores;
    }

    public int getThreshold() {
        return threshold;
    }

    public void setThreshold(int threshold) {
        this.threshold = threshold;
    }

    private int minSize;

    public int getMinSize() {
        return minSize;
    }

    public void setMinSize(int minSize) {
        this.minSize = minSize;
    }

    public int getMaxSize() {
        return maxSize;
    }

    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
    }

    private int maxSize;
}
