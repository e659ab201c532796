/*
 * Supplies the outline of the stored ShapeableImageView, not the view passed in: it builds a
 * MaterialShapeDrawable from its v field once, keeps it in u, bounds it to i rounded to whole
 * pixels, and copies that drawable's outline.
 */
package outline;

import android.graphics.Outline;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.imageview.ShapeableImageView;

import factory.MaterialShapeDrawable;

public final class ShapeOutlineProvider extends ViewOutlineProvider {

    public final ShapeableImageView view;

    public final Rect bounds = new Rect();

    public ShapeOutlineProvider(ShapeableImageView view) {
        this.view = view;
    }

    @Override
    public final void getOutline(View view, Outline outline) {
        // With v null the outline is left untouched.
        if (this.view.v == null) {
            return;
        }

        if (this.view.u == null) {
            this.view.u = new MaterialShapeDrawable(this.view.v);
        }

        RectF rect = this.view.i;
        rect.round(bounds);
        this.view.u.setBounds(bounds);
        this.view.u.getOutline(outline);
    }
}
