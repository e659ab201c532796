/*
 * Gives the view a rounded-rectangle outline sized from the stored ImageFilterButton rather than
 * the view passed in, covering its full bounds from the origin. kind chooses the corner radius:
 * kind 0 derives it from the smaller side and j, and any other kind uses m directly.
 */
package app.outline;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.constraintlayout.utils.widget.ImageFilterButton;

public final class ButtonOutlineProvider extends ViewOutlineProvider {
    public final int kind;
    public final ImageFilterButton button;

    public ButtonOutlineProvider(ImageFilterButton button, int kind) {
        super();
        this.kind = kind;
        this.button = button;
    }

    @Override
    public final void getOutline(View view, Outline outline) {
        switch (kind) {
            case 0: {
                final ImageFilterButton button = this.button;
                final int width = button.getWidth();
                final int height = button.getHeight();
                final int left_offset = 0;
                final int top_offset = 0;
                // E.g. a 200×80 button with j of 1 gives 80 * 1 / 2 = 40, so the short ends become
                // semicircles.
                outline.setRoundRect(left_offset, top_offset, width, height, Math.min(width, height) * button.j / 2);
                break;
            }
            default: {
                final ImageFilterButton button = this.button;
                outline.setRoundRect(0, 0, button.getWidth(), button.getHeight(), button.m);
                break;
            }
        }
    }
}
