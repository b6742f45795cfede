/*
 * Stand-in for Facebook Fresco's SimpleDraweeView (image pipeline and renderer not rebuilt): an
 * ImageView. At creation it shows the placeholder given in the layout attribute
 * placeholderImage (res-auto namespace, declared in stubs/res/values/attrs_fresco.xml).
 * setImageURI / setController load:
 *   - res://<anything>/<resource id>  -> that resource (placeholder if the id is unknown);
 *   - file://<path> or a plain path  -> the decoded file (placeholder if it cannot be decoded);
 *   - anything else (http, https, content, ...) and null -> the placeholder; nothing is fetched.
 */
package com.facebook.drawee.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.interfaces.DraweeController;

public class SimpleDraweeView extends ImageView {
    private GenericDraweeHierarchy hierarchy;
    private DraweeController controller;
    private boolean showingPlaceholder = true;

    public SimpleDraweeView(Context context) {
        super(context);
        init(null);
    }

    public SimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public SimpleDraweeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public SimpleDraweeView(Context context, GenericDraweeHierarchy hierarchy) {
        super(context);
        setHierarchy(hierarchy);
    }

    private void init(AttributeSet attrs) {
        int placeholder = 0;
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                // Only this attribute is read, matched by its name in any namespace; Fresco's
                // other drawee layout attributes, such as scale types or rounding, are ignored.
                if ("placeholderImage".equals(attrs.getAttributeName(i))) {
                    placeholder = attrs.getAttributeResourceValue(i, 0);
                }
            }
        }
        GenericDraweeHierarchy h = new GenericDraweeHierarchyBuilder(getResources()).setPlaceholderImage(placeholder).build();
        this.hierarchy = h;
        h.attachTo(this);
        if (h.hasPlaceholderImage()) {
            h.showPlaceholderOn(this);
        }
    }

    public GenericDraweeHierarchy getHierarchy() {
        return hierarchy;
    }

    public void setHierarchy(GenericDraweeHierarchy hierarchy) {
        this.hierarchy = hierarchy;
        if (hierarchy != null) {
            hierarchy.attachTo(this);
        }
        refreshPlaceholder();
    }

    /** Stand-in internal, called by GenericDraweeHierarchy: shows the placeholder again if it is showing. */
    public void refreshPlaceholder() {
        if (showingPlaceholder) {
            showPlaceholder();
        }
    }

    public DraweeController getController() {
        return controller;
    }

    /** A controller from Fresco.newDraweeControllerBuilder() loads its URI as setImageURI does; other controllers are only kept. */
    public void setController(DraweeController controller) {
        this.controller = controller;
        if (controller instanceof PipelineDraweeController) {
            setImageURI(((PipelineDraweeController) controller).getUri());
        }
    }

    public void setImageURI(String uriString) {
        setImageURI(uriString == null ? null : Uri.parse(uriString));
    }

    /**
     * The caller context is ignored, where Fresco passes it along with the image request.
     */
    public void setImageURI(Uri uri, Object callerContext) {
        setImageURI(uri);
    }

    @Override
    public void setImageURI(Uri uri) {
        if (uri == null) {
            showPlaceholder();
            return;
        }
        String scheme = uri.getScheme();
        if ("res".equals(scheme)) {
            int id = parseResourceId(uri.getLastPathSegment());
            if (id != 0 && resourceExists(id)) {
                showingPlaceholder = false;
                setImageResource(id);
                return;
            }
        } else if (scheme == null || "file".equals(scheme)) {
            String path = uri.getPath();
            // The whole file is decoded here on the calling thread at full size, where Fresco
            // loads images in the background.
            Bitmap bitmap = path == null ? null : BitmapFactory.decodeFile(path);
            if (bitmap != null) {
                showingPlaceholder = false;
                setImageBitmap(bitmap);
                return;
            }
        }
        showPlaceholder();
    }

    private void showPlaceholder() {
        showingPlaceholder = true;
        if (hierarchy != null) {
            hierarchy.showPlaceholderOn(this);
        } else {
            setImageDrawable(null);
        }
    }

    private static int parseResourceId(String segment) {
        if (segment == null) {
            return 0;
        }
        try {
            return Integer.parseInt(segment);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private boolean resourceExists(int id) {
        try {
            getResources().getResourceName(id);
            return true;
        } catch (Resources.NotFoundException e) {
            return false;
        }
    }
}
