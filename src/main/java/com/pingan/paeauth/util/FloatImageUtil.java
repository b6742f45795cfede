/*
 * Converts 8-bit pixel bytes into float buffers of dstw*dsth values, reading each byte as unsigned
 * 0 to 255 through 0xff &, and reorders pixels on the way: plain, flipped bottom-up, column-major,
 * or rotated 180 degrees. Callers size both arrays, and short arrays throw
 * ArrayIndexOutOfBoundsException.
 */
package com.pingan.paeauth.util;

public class FloatImageUtil {
    /**
     * Swaps row i with row frameHeight-1-i in place; with an odd height the middle row stays put.
     */
    public static void flipFloatRows(float fp[], int frameWidth, int frameHeight) {
        int i, j;
        for (i = 0; i < frameHeight / 2; i++) {
            for (j = 0; j < frameWidth; j++) {
                float temp = fp[i * frameWidth + j];
                fp[i * frameWidth + j] = fp[(frameHeight - 1 - i) * frameWidth + j];
                fp[(frameHeight - 1 - i) * frameWidth + j] = temp;
            }
        }
    }

    /**
     * Reads input column by column, dsth bytes per column, and writes each column bottom-up: with
     * dstw 2 and dsth 3, input bytes 0, 1, 2 land at dst 4, 2, 0. bytesToFloatFlippedColumns uses
     * the same mapping.
     */
    public static void bytesToFloatFlipped(float dst[], byte[] input, int dstw, int dsth) {
        int i = 0;
        for (int x = 0; x < dstw; x++) {
            for (int y = 0; y < dsth; y++) {
                dst[x + (dsth - 1 - y) * dstw] = (0xff & input[i++]);
                if (dst[x + (dsth - 1 - y) * dstw] < 0)
                    dst[x + (dsth - 1 - y) * dstw] = 0;
            }
        }
    }

    public static void bytesToFloat(float dst[], byte[] input, int dstw, int dsth) {
        int i = 0;
        for (int y = 0; y < dsth; y++) {
            for (int x = 0; x < dstw; x++) {
                dst[x + (y) * dstw] = (0xff & input[i++]);
                if (dst[x + (y) * dstw] < 0)
                    dst[x + (y) * dstw] = 0;
            }
        }
    }

    public static void bytesToFloatFlippedColumns(float dst[], byte[] input, int dstw, int dsth) {
        int i = 0;
        for (int x = 0; x < dstw; x++) {
            for (int y = 0; y < dsth; y++) {
                dst[x + (dsth - 1 - y) * dstw] = (0xff & input[i++]);
                if (dst[x + (dsth - 1 - y) * dstw] < 0)
                    dst[x + (dsth - 1 - y) * dstw] = 0;
            }
        }
    }

    /**
     * Same as dst[dstw*dsth-1-i] = input[i], which reverses the whole buffer.
     */
    public static void bytesToFloatRotated180(float dst[], byte[] input, int dstw, int dsth) {
        int i = 0;
        for (int y = 0; y < dsth; y++) {
            for (int x = 0; x < dstw; x++) {
                dst[dstw - x - 1 + (dsth - y - 1) * dstw] = (0xff & input[i++]);
                if (dst[dstw - x - 1 + (dsth - y - 1) * dstw] < 0)
                    dst[dstw - x - 1 + (dsth - y - 1) * dstw] = 0;
            }
        }
    }

    /**
     * Input is column-major and output row-major: dst[x + y*dstw] = input[x*dsth + y].
     */
    public static void bytesToFloatTransposed(float dst[], byte[] input, int dstw, int dsth) {
        int i = 0;
        for (int x = 0; x < dstw; x++) {
            for (int y = 0; y < dsth; y++) {
                dst[x + y * dstw] = (0xff & input[i++]);
                if (dst[x + (y) * dstw] < 0)
                    dst[x + (y) * dstw] = 0;
            }
        }
    }
}
