package com.czt.mp3recorder;

/**
 * 常量
 */
public final class RecorderConstants {

}
