/*
 * Shadows YuvImage's JPEG compression for Robolectric. The NV21 bytes inside the chosen rectangle
 * are converted to RGB pixel by pixel and written as a JPEG through ImageIO, so code that
 * compresses camera frames gets real image bytes on the host.
 */
package com.elvalia.dingdangmall.ui.workercert;

import android.graphics.Rect;
import android.graphics.YuvImage;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;

import javax.imageio.ImageIO;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * The device's NV21-to-JPEG encoder, which Robolectric's host lacks (its YuvImage writes nothing):
 * the face check turns the camera frame it keeps into a picture this way before uploading it.
 */
@Implements(YuvImage.class)
public class ShadowYuvImage {

    @RealObject
    private YuvImage real;

    @Implementation
    protected boolean compressToJpeg(Rect rect, int quality, OutputStream stream) {
        byte[] nv21 = real.getYuvData();
        int width = real.getWidth();
        int height = real.getHeight();
        // The output image is only the size of rect, so pixel (rect.left, rect.top) becomes (0, 0)
        // below.
        BufferedImage image = new BufferedImage(rect.width(), rect.height(), BufferedImage.TYPE_INT_RGB);
        for (int y = rect.top; y < rect.bottom; y++) {
            for (int x = rect.left; x < rect.right; x++) {
                // The Y plane is full size and row-major, one byte per pixel; & 0xff reads the
                // byte as 0–255, not as a signed value.
                int luma = nv21[y * width + x] & 0xff;
                // After the Y plane come interleaved V,U pairs at half resolution, one pair per
                // 2×2 block, so the row is y/2 and the column is x rounded down to even. For x=5,
                // y=3 at 640×480: 307200 + 640 + 4 = 307844.
                int chroma = width * height + (y / 2) * width + (x & ~1);
                int v = (nv21[chroma] & 0xff) - 128;
                int u = (nv21[chroma + 1] & 0xff) - 128;
                // These are YCbCr-to-RGB factors with chroma centred on 128; grey chroma (128)
                // gives r = g = b = luma.
                int r = clamp(luma + 1.402f * v);
                int g = clamp(luma - 0.344f * u - 0.714f * v);
                int b = clamp(luma + 1.772f * u);
                image.setRGB(x - rect.left, y - rect.top, (r << 16) | (g << 8) | b);
            }
        }
        try {
            // Returns false when ImageIO finds no JPEG writer, and an IOException is also reported
            // as false rather than thrown.
            return ImageIO.write(image, "jpg", stream);
        } catch (IOException e) {
            return false;
        }
    }

    private static int clamp(float value) {
        // Rounds to the nearest integer and limits the result to 0–255, so one channel cannot
        // spill into another when packed as 0xRRGGBB.
        return Math.max(0, Math.min(255, Math.round(value)));
    }
}
