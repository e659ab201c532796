/*
 * Same outline logic for an ImageFilterView: the outline spans the stored view's full width and
 * height from the origin. Kind 0 takes the radius from the smaller side scaled by m and halved,
 * and any other kind uses n unchanged.
 */
package app.outline;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.constraintlayout.utils.widget.ImageFilterView;

public final class ImageOutlineProvider extends ViewOutlineProvider {
    public final int kind;
    public final ImageFilterView view;

    public ImageOutlineProvider(ImageFilterView view, int kind) {
        super();
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void getOutline(View view, Outline outline) {
        switch (kind) {
            case 0: {
                final ImageFilterView imageView = this.view;
                final int width = imageView.getWidth();
                final int height = imageView.getHeight();
                final int left_offset = 0;
                final int top_offset = 0;
                // For a 100×300 view with m of 1 the radius is 100 * 1 / 2 = 50, rounding the
                // short edges into semicircles.
                outline.setRoundRect(left_offset, top_offset, width, height, Math.min(width, height) * imageView.m / 2);
                break;
            }
            default:
                final ImageFilterView imageView = this.view;
                outline.setRoundRect(0, 0, imageView.getWidth(), imageView.getHeight(), imageView.n);
                break;
        }
    }
}
