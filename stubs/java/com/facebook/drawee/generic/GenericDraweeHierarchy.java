/*
 * Stand-in for Facebook Fresco (renderer not rebuilt): the drawing layers of a SimpleDraweeView,
 * reduced to the placeholder image (a resource id or a drawable). A change of the placeholder shows
 * at once on the view this hierarchy is set on, while that view shows its placeholder.
 */
package com.facebook.drawee.generic;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;

public class GenericDraweeHierarchy {
    private int placeholderResId;
    private Drawable placeholderDrawable;
    private SimpleDraweeView view;

    GenericDraweeHierarchy(GenericDraweeHierarchyBuilder builder) {
        this.placeholderResId = builder.placeholderResId;
        this.placeholderDrawable = builder.placeholderDrawable;
    }

    public void setPlaceholderImage(int resourceId) {
        this.placeholderResId = resourceId;
        this.placeholderDrawable = null;
        changed();
    }

    public void setPlaceholderImage(Drawable drawable) {
        this.placeholderResId = 0;
        this.placeholderDrawable = drawable;
        changed();
    }

    public boolean hasPlaceholderImage() {
        return placeholderResId != 0 || placeholderDrawable != null;
    }

    /** Stand-in internal, called by SimpleDraweeView.setHierarchy: the view this hierarchy is on. */
    public void attachTo(SimpleDraweeView view) {
        this.view = view;
    }

    /** Stand-in internal: puts the placeholder (or nothing) on the image view. */
    public void showPlaceholderOn(ImageView imageView) {
        if (placeholderResId != 0) {
            imageView.setImageResource(placeholderResId);
        } else {
            imageView.setImageDrawable(placeholderDrawable);
        }
    }

    private void changed() {
        if (view != null && view.getHierarchy() == this) {
            view.refreshPlaceholder();
        }
    }
}
