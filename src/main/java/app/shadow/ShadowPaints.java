/*
 * Bundles the Paint objects and shadow colors derived from one base color: setBaseColor turns that
 * color into three alpha variants and applies the strongest to shadowPaint.
 */
package app.shadow;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import androidx.core.graphics.ColorUtils;

public final class ShadowPaints {
    public static final float[] SHADOW_POSITIONS_3 = {0f, 0.5f, 1f};
    public static final float[] SHADOW_POSITIONS_4 = {0f, 0f, 0.5f, 1f};
    public static final int[] SHADOW_COLORS_3 = new int[3];
    public static final int[] SHADOW_COLORS_4 = new int[4];
    public final Path shadowPath = new Path();
    public final Paint fillPaint;
    public final Paint borderPaint;

    public final Paint clearPaint = new Paint();
    public final Paint shadowPaint = new Paint();
    public int keyColor;
    public int ambientColor;
    public int spotColor;

    public ShadowPaints() {
        // Works before fillPaint is assigned because field initializers, shadowPaint among them,
        // run before the constructor body.
        setBaseColor(Color.BLACK);
        this.clearPaint.setColor(Color.TRANSPARENT);
        this.fillPaint = new Paint(Paint.DITHER_FLAG);
        this.fillPaint.setStyle(Paint.Style.FILL);
        // Copies fillPaint's flags and fill style as they are now; later changes to either paint
        // do not carry over.
        this.borderPaint = new Paint(this.fillPaint);
    }

    public final void setBaseColor(int color) {
        // Alpha is out of 255: with black, 68 yields 0x44000000, 20 yields 0x14000000 and 0 a
        // fully transparent black.
        keyColor = ColorUtils.setAlphaComponent(color, 68);
        ambientColor = ColorUtils.setAlphaComponent(color, 20);
        spotColor = ColorUtils.setAlphaComponent(color, 0);
        shadowPaint.setColor(keyColor);
    }
}
