/* Replacement of zxingscanner's QREncode (com.mylhyl, not on Maven Central), written from this project's callers: encodes the contents with zxing's QRCodeWriter and draws the matrix into an Android Bitmap in the given color on white, with an optional logo centered on it. */
package com.mylhyl.zxing.scanner.encode;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.util.Log;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.client.result.ParsedResultType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

public class QREncode {
    private final String contents;
    private final int color;
    private final int size;
    private final Bitmap logo;

    private QREncode(Builder builder) {
        this.contents = builder.contents;
        this.color = builder.color;
        this.size = builder.size;
        this.logo = builder.logo;
    }

    /** The QR code bitmap (size x size), or null when there is nothing to encode or encoding fails. */
    public Bitmap encodeAsBitmap() {
        if (contents == null || contents.length() == 0) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new EnumMap<EncodeHintType, Object>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, 1);
        // A logo covers the middle, so the strongest error correction is used then.
        hints.put(EncodeHintType.ERROR_CORRECTION, logo != null ? ErrorCorrectionLevel.H : ErrorCorrectionLevel.M);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(contents, BarcodeFormat.QR_CODE, size, size, hints);
        } catch (WriterException | IllegalArgumentException e) {
            Log.w("QREncode", "cannot encode: " + e);
            return null;
        }
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            int row = y * width;
            for (int x = 0; x < width; x++) {
                pixels[row + x] = matrix.get(x, y) ? color : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        if (logo != null && logo.getWidth() > 0 && logo.getHeight() > 0) {
            drawLogo(bitmap);
        }
        return bitmap;
    }

    /** Draws the logo centered, its longer side a fifth of the code's side. */
    private void drawLogo(Bitmap bitmap) {
        int side = Math.min(bitmap.getWidth(), bitmap.getHeight()) / 5;
        float scale = side / (float) Math.max(logo.getWidth(), logo.getHeight());
        int w = Math.max(1, Math.round(logo.getWidth() * scale));
        int h = Math.max(1, Math.round(logo.getHeight() * scale));
        int left = (bitmap.getWidth() - w) / 2;
        int top = (bitmap.getHeight() - h) / 2;
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(logo, null, new Rect(left, top, left + w, top + h), null);
    }

    public static class Builder {
        private String contents;
        private int color = Color.BLACK;
        private int size;
        private Bitmap logo;

        /** The code's side defaults to 7/8 of the screen's shorter side. */
        public Builder(Context context) {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            int shorter = Math.min(metrics.widthPixels, metrics.heightPixels);
            size = shorter > 0 ? shorter * 7 / 8 : 400;
        }

        public Builder setContents(String contents) {
            this.contents = contents;
            return this;
        }

        public Builder setColor(int color) {
            this.color = color;
            return this;
        }

        public Builder setLogoBitmap(Bitmap logo) {
            this.logo = logo;
            return this;
        }

        /** The kind of contents; TEXT (the only kind used) is encoded as given, and so is any other. */
        public Builder setParsedResultType(ParsedResultType type) {
            return this;
        }

        public QREncode build() {
            return new QREncode(this);
        }
    }
}
