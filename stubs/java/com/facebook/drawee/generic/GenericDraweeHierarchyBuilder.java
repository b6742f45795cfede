/* Stand-in for Facebook Fresco: builder of a GenericDraweeHierarchy (only the placeholder image is kept). */
package com.facebook.drawee.generic;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public class GenericDraweeHierarchyBuilder {
    int placeholderResId;
    Drawable placeholderDrawable;

    /**
     * The resources are not kept: a resource id stays an id here, where Fresco's builder turns it
     * into a drawable at once.
     */
    public GenericDraweeHierarchyBuilder(Resources resources) {
    }

    public static GenericDraweeHierarchyBuilder newInstance(Resources resources) {
        return new GenericDraweeHierarchyBuilder(resources);
    }

    public GenericDraweeHierarchyBuilder setPlaceholderImage(int resourceId) {
        this.placeholderResId = resourceId;
        this.placeholderDrawable = null;
        return this;
    }

    public GenericDraweeHierarchyBuilder setPlaceholderImage(Drawable drawable) {
        this.placeholderResId = 0;
        this.placeholderDrawable = drawable;
        return this;
    }

    public GenericDraweeHierarchy build() {
        return new GenericDraweeHierarchy(this);
    }
}
