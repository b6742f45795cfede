/*
 * Builds bitmaps from the frame in a FaceResult2 and cuts face boxes out of them. yuvToBitmap
 * compresses the NV21 bytes to a quality-100 JPEG, decodes that and rotates it through
 * rotateBitmap. cropFace widens the face rect and cuts it from a given bitmap, and expandRect
 * widens an int box without any bitmap.
 */
package com.pingan.paeauth.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.YuvImage;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.pingan.paeauth.model.FaceResult2;

import java.io.ByteArrayOutputStream;

public class ImageUtil {
	public static final String TAG = "a";

	public static Bitmap yuvToBitmap(FaceResult2 paAvlResult2) {
		float rotate = 0f;

		if (paAvlResult2.getDetectFrameRotate() == 0) {
			rotate = 90f;
		} else if (paAvlResult2.getDetectFrameRotate() == 2) {
			rotate = 270f;
		} else if (paAvlResult2.getDetectFrameRotate() == 1) {
            rotate = 180f;
        }

        // For codes 0 and 2 the buffer is read as frameHeight wide and frameWidth tall, otherwise
        // the reverse; frameWidth 640, frameHeight 480 and code 0 give a 480-wide, 640-tall image.
        int height = paAvlResult2.getFrameWidth();
		int width  = paAvlResult2.getFrameHeight();
		if(rotate == 270f || rotate == 90f){
			height = paAvlResult2.getFrameHeight();
			width  = paAvlResult2.getFrameWidth();
		}

		Bitmap bitmap = null;

		try {
			YuvImage image = new YuvImage(paAvlResult2.getYuvData(),
					ImageFormat.NV21, height, width, null);
			ByteArrayOutputStream stream = new ByteArrayOutputStream();
			image.compressToJpeg(new Rect(0, 0, height, width), 100, stream);
			bitmap = BitmapFactory
					.decodeByteArray(stream.toByteArray(), 0, stream.size());
			stream.close();
		} catch (Exception e) {
			ThrowableExtension.printStackTrace(e);
		}

		return bitmap != null ? rotateBitmap(bitmap, rotate) : bitmap;
	}

	public static Bitmap cropFace(FaceResult2 paAvlResult2, Bitmap bitmap) {
		return cropFaceRegion(paAvlResult2, bitmap);
	}

	/**
	 * A 90-degree turn is also mirrored horizontally. If createBitmap returns the source itself,
	 * it is kept; otherwise raw is recycled and must not be used afterwards.
	 */
	private static Bitmap rotateBitmap(Bitmap raw, float rotate) {
		if (raw == null) {
			return null;
		}

		int width = raw.getWidth();
		int height = raw.getHeight();

		Matrix matrix = new Matrix();
		matrix.setRotate(rotate);
		if (rotate == 90f) {
			matrix.postScale(-1f, 1f);
		}
		Bitmap result = Bitmap.createBitmap(raw, 0, 0, width, height, matrix,
				false);

		if (result != null && result.equals(raw)) {
			return result;
		}

		raw.recycle();
		return result;
	}

	/**
	 * Returns null for a negative rect field, an empty or null yuvData, or a null bitmap; other
	 * exceptions, such as from createBitmap, are not caught.
	 */
	private static Bitmap cropFaceRegion(FaceResult2 paAvlResult2, Bitmap bitmap) {
		try {
			int x = paAvlResult2.getRectX();
			int y = paAvlResult2.getRectY();
			int w = paAvlResult2.getRectWidth();
			int h = paAvlResult2.getRectHeight();

			int fw = paAvlResult2.getFrameWidth();
			int fh = paAvlResult2.getFrameHeight();

			if (x < 0 || y < 0 || w < 0 || h < 0) {
				return null;
			}

			RectF rect = new RectF(x, y, w, h);
			if (paAvlResult2.getYuvData().length == 0) {
				return null;
			}

			int left = (int) rect.left;
			int top = (int) rect.top;
			int right = (int) rect.width() + left;
			int bottom = (int) rect.height() + top;

			// widen the face region, then clamp it to the frame
			final double extend = 1.5;
			float factor = 0.45000005f;

			// Example: rect 100, 80, 200, 200 gives right 200 and bottom 200, so x_0 = 54
			// (truncated from 54.999996), x_1 = 344 and width 291.
			int x_0 = (int) (left - right * factor * 0.5);
			int x_1 = (int) (x_0 + right * 1.45f);

			if (x_0 < 0) {
				x_0 = 0;
			}

			if (x_1 > fw - 1) {
				x_1 = fw - 1;
			}

			int width = x_1 - x_0 + 1;

			int y_0 = (int) (top - bottom * factor);
			// y_1 uses y_0 before clamping: top 80 and bottom 200 give y_0 = -10 and y_1 = 325,
			// then y_0 becomes 0 and height 326.
			int y_1 = (int) (bottom * (1 + factor * extend) + y_0);

			if (y_0 < 0) {
				y_0 = 0;
			}

			if (y_1 > fh - 1) {
				y_1 = fh - 1;
			}

			int height = y_1 - y_0 + 1;

			Bitmap bm;
            bm = Bitmap.createBitmap(bitmap, x_0, y_0, width, height);

			return bm;
		} catch (NullPointerException e) {
			ThrowableExtension.printStackTrace(e);
			return null;
		}
	}

	/**
	 * Treats rect as x, y, width, height: left moves out by 20% of width while width grows 40%,
	 * top moves up by 38% of height while height grows 50%, then the box is clamped inside w by h.
	 * Example: w 640, h 480 and rect 100, 100, 200, 200 give 60, 23, 280, 300; 23 is 23.999999
	 * truncated.
	 */
	public static int[] expandRect(int w, int h, int[] rect) {
		final double top_ratio = 0.38000000566244124, bottom_ratio = 0.5000000074505806;
		final float left_ratio = .2f, right_ratio = .2f;
		int[] new_rect = new int[4];
		new_rect[0] = (int) (rect[0] - left_ratio * rect[2]);
		new_rect[1] = (int) (rect[1] - top_ratio * rect[3]);
		new_rect[2] = (int) (rect[2] + (left_ratio + right_ratio) * rect[2]);
		new_rect[3] = (int) (rect[3] + bottom_ratio * rect[3]);
		if (new_rect[0] < 0)
			new_rect[0] = 0;
		if (new_rect[1] < 0)
			new_rect[1] = 0;
		if (new_rect[0] + new_rect[2] >= w)
			new_rect[2] = w - new_rect[0] - 1;
		if (new_rect[1] + new_rect[3] >= h)
			new_rect[3] = h - new_rect[1] - 1;
		return new_rect;
	}
}
