package com.elvalia.dingdangmall.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.util.Linkify;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import com.elvalia.dingdangmall.util.ImageUtils;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Caches child views by id and offers chainable setters. It serves both ListView adapters (via the
 * tag on itemView) and RecyclerView.
 */
public class ViewHolder extends RecyclerView.ViewHolder {

    private Context context;
    private SparseArray<View> views;
    private View itemView;
    private int position;
    private int layoutId;

    public ViewHolder(Context context, View itemView, ViewGroup parent, int position) {
        super(itemView);
        this.context = context;
        this.itemView = itemView;
        this.position = position;
        this.views = new SparseArray<View>();
        // The tag lets getViewHolder and CommonAdapter recover this holder from a recycled
        // convertView. The two-argument constructor sets no tag, so views from wrap and inflate2
        // cannot be reused that way.
        itemView.setTag(this);
    }

    public ViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        this.itemView = itemView;
        this.views = new SparseArray<View>();
    }

    /**
     * A non-null convertView must carry a holder set by the four-argument constructor. Its layout
     * id is not checked against layoutId, so it must come from the same layout.
     */
    public static ViewHolder getViewHolder(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        if (convertView == null) {
            View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
            ViewHolder holder = new ViewHolder(context, itemView, parent, position);
            holder.layoutId = layoutId;
            return holder;
        } else {
            ViewHolder holder = (ViewHolder) convertView.getTag();
            holder.position = position;
            return holder;
        }
    }

    public static ViewHolder wrap(Context context, View itemView) {
        ViewHolder holder = new ViewHolder(context, itemView);
        return holder;
    }

    public static ViewHolder inflate2(Context context, ViewGroup parent, int itemLayoutId) {
        View itemView = LayoutInflater.from(context).inflate(itemLayoutId, parent, false);
        ViewHolder holder = new ViewHolder(context, itemView);
        return holder;
    }

    /**
     * find childView by id
     *
     * @param <T> the widget type, such as ImageView and so on.
     */
    public <T extends View> T getView(int viewId) {
        // A missing id stores null, which reads as uncached, so the lookup is repeated on every
        // call. The cast is unchecked: a wrong target type throws ClassCastException at the
        // caller's assignment.
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    /**
     * @return The convertView in your AdapterView CONTEXT
     */
    public View getItemView() {
        return itemView;
    }

    /**
     * Will set the text of a TextView
     *
     * @param viewId The view id.
     * @param value  The text to put in the text view.
     * @return The ViewHolder for chaining.
     */
    public ViewHolder setText(int viewId, CharSequence value) {
        TextView view = getView(viewId);
        view.setText(value);
        return this;
    }

    /**
     * Will set the image of an ImageView from a resource id.
     *
     * @param viewId     The view id.
     * @param imageResId The image resource id.
     * @return The ViewHolder for chaining.
     */
    public ViewHolder setImageResource(int viewId, int imageResId) {
        ImageView view = getView(viewId);
        view.setImageResource(imageResId);
        return this;
    }

    /**
     * Will set background color of a view.
     *
     * @param viewId The view id.
     * @param color  A color, not a resource id.
     * @return The ViewHolder for chaining.
     */
    public ViewHolder setBackgroundColor(int viewId, int color) {
        View view = getView(viewId);
        view.setBackgroundColor(color);
        return this;
    }

    /**
     * Set the text color of a TextView.
     *
     * @param viewId The view id.
     * @param color  A color, not a resource id.
     * @return The ViewHolder for chaining.
     */
    public ViewHolder setTextColor(int viewId, int color) {
        TextView view = getView(viewId);
        view.setTextColor(color);
        return this;
    }

    /**
     * Set the text color of a TextView from a color resource.
     *
     * @param viewId The view id.
     * @param color  The color res.
     * @return The ViewHolder for chaining.
     */
    public ViewHolder setTextColorRes(int viewId, int color) {
        TextView view = getView(viewId);
        // color is a resource id here, resolved through the context's resources, unlike
        // setTextColor, which takes a color value.
        view.setTextColor(context.getResources().getColor(color));
        return this;
    }

    public ViewHolder setImageUri(int viewId, String uri) {
        SimpleDraweeView simpleDraweeView = getView(viewId);
        // Uri.parse throws on a null uri, so callers must pass a string.
        simpleDraweeView.setImageURI(Uri.parse(uri));
        return this;
    }

    /**
     * Loads uri into the SimpleDraweeView viewId through ImageUtils.buildDraweeController; width
     * and height are the resize hint passed on to it.
     */
    public ViewHolder setImageUrl(int viewId, String uri, int width, int height) {
        SimpleDraweeView simpleDraweeView = getView(viewId);
        Uri u = Uri.parse(uri);
        simpleDraweeView.setController(ImageUtils.buildDraweeController(context, simpleDraweeView, u, width, height));
        return this;
    }

    /**
     * Will set the image of an ImageView from a drawable.
     *
     * @param viewId        The view id.
     * @param imageDrawable The image drawable.
     * @return The ViewHolder for chaining.
     */
    public ViewHolder setImageDrawable(int viewId, Drawable imageDrawable) {
        ImageView view = getView(viewId);
        view.setImageDrawable(imageDrawable);
        return this;
    }

    /**
     * Will set the image of an ImageView from a bitmap.
     *
     * @param viewId The view id.
     * @param imageBitmap    The image bitmap.
     * @return The ViewHolder for chaining.
     */
    public ViewHolder setImageBitmap(int viewId, Bitmap imageBitmap) {
        ImageView view = getView(viewId);
        view.setImageBitmap(imageBitmap);
        return this;
    }

    /**
     * Will set the background of a view from a resource.
     *
     * @param viewId The view id.
     * @param backgroundRes  A resource to use as a background.
     * @return The ViewHolder for chaining.
     */
    public ViewHolder setBackgroundRes(int viewId, int backgroundRes) {
        View view = getView(viewId);
        view.setBackgroundResource(backgroundRes);
        return this;
    }

    /**
     * @param viewId The view id.
     * @return The ViewHolder for chaining.
     */
    @SuppressLint("NewApi")
    public ViewHolder setAlpha(int viewId, float value) {
        // Before Honeycomb, a zero-length animation with fillAfter holds the view at the given
        // alpha.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            getView(viewId).setAlpha(value);
        } else {
            // Pre-honeycomb hack to set Alpha value
            AlphaAnimation alpha = new AlphaAnimation(value, value);
            alpha.setDuration(0);
            alpha.setFillAfter(true);
            getView(viewId).startAnimation(alpha);
        }
        return this;
    }

    /**
     * Set a view visibility to VISIBLE (true) or GONE (false).
     *
     * @param viewId  The view id.
     * @param visible True for VISIBLE, false for GONE.
     * @return The ViewHolder for chaining.
     */
    public ViewHolder setVisible(int viewId, boolean visible) {
        View view = getView(viewId);
        // GONE frees the view's space. Use setInvisible to keep the space.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * Set a view visibility to INVISIBLE.
     *
     * @param viewId The view id.
     * @return The ViewHolder for chaining.
     */
    public ViewHolder setInvisible(int viewId) {
        View view = getView(viewId);
        view.setVisibility(View.INVISIBLE);
        return this;
    }

    /**
     * Will add links to the TextView
     *
     * @param viewId Id for TextView
     * @return the ViewHolder for chaining.
     */
    public ViewHolder addLinks(int viewId) {
        TextView view = getView(viewId);
        Linkify.addLinks(view, Linkify.ALL);
        return this;
    }

    /**
     * Will add an Typeface to a list of TextViews
     *
     * @param typeface The Typeface to be added to the TextViews.
     * @param viewIds  An array of TextView's ids.
     * @return the ViewHolder for chaining.
     */
    public ViewHolder setTypeface(Typeface typeface, int... viewIds) {
        for (int viewId : viewIds) {
            TextView view = getView(viewId);
            view.setTypeface(typeface);
            // The subpixel flag is ORed in, so the existing paint flags are kept.
            view.setPaintFlags(view.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        }
        return this;
    }

    /**
     * Set the progress of a ProgressBar.
     *
     * @param viewId   The view id.
     * @param progress The progress.
     * @return The ViewHolder for chaining.
     */
    public ViewHolder setProgress(int viewId, int progress) {
        ProgressBar view = getView(viewId);
        view.setProgress(progress);
        return this;
    }

    /**
     * Set the progress and max of a ProgressBar.
     *
     * @param viewId   The view id.
     * @param progress The progress.
     * @param max      The max value of a ProgressBar.
     * @return The ViewHolder for chaining.
     */
    public ViewHolder setProgressWithMax(int viewId, int progress, int max) {
        ProgressBar view = getView(viewId);
        // max is set before progress because ProgressBar clamps progress to the current max. With
        // max 100, setting progress 150 first and then max 200 would leave 100.
        view.setMax(max);
        view.setProgress(progress);
        return this;
    }

    /**
     * Set the max of a ProgressBar.
     *
     * @param viewId The view id.
     * @param max    The max value of a ProgressBar.
     * @return The ViewHolder for chaining.
     */
    public ViewHolder setMax(int viewId, int max) {
        ProgressBar progressBar = getView(viewId);
        progressBar.setMax(max);
        return this;
    }

    /**
     * Set the rating of a RatingBar.
     *
     * @param viewId The view id.
     * @param rating The rating.
     * @return The ViewHolder for chaining.
     */
    public ViewHolder setRating(int viewId, float rating) {
        RatingBar view = getView(viewId);
        view.setRating(rating);
        return this;
    }

    /**
     * Set the rating and max of a RatingBar.
     *
     * @param viewId The view id.
     * @param rating The rating.
     * @param max    The max value of a RatingBar.
     * @return The ViewHolder for chaining.
     */
    public ViewHolder setRatingWithMax(int viewId, float rating, int max) {
        RatingBar view = getView(viewId);
        // The max is set before the rating for the same reason as in setProgressWithMax: the
        // rating is limited by the current max.
        view.setMax(max);
        view.setRating(rating);
        return this;
    }

    /**
     * Set a view tag by viewId param.
     *
     * @param viewId The view id.
     * @param tag    The tag.
     * @return The ViewHolder for chaining.
     */
    public ViewHolder setTag(int viewId, Object tag) {
        View view = getView(viewId);
        view.setTag(tag);
        return this;
    }

    /**
     * Set a view tag by viewId param.
     *
     * @param viewId The view id.
     * @param key    The key of tag.
     * @param tag    The tag.
     * @return The ViewHolder for chaining.
     */
    public ViewHolder setTagWithKey(int viewId, int key, Object tag) {
        View view = getView(viewId);
        view.setTag(key, tag);
        return this;
    }

    /**
     * Set a view checked by viewId param.
     *
     * @param viewId  The view id.
     * @param checked The checked boolean value.
     * @return The ViewHolder for chaining.
     */
    public ViewHolder setChecked(int viewId, boolean checked) {
        // The view must implement Checkable, otherwise the cast throws.
        Checkable view = (Checkable) getView(viewId);
        view.setChecked(checked);
        return this;
    }

    /**
     * Set a view click listener by viewId param.
     *
     * @param viewId   The view id.
     * @param listener The click listener.
     * @return The ViewHolder for chaining.
     */
    public ViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        View view = getView(viewId);
        view.setOnClickListener(listener);
        return this;
    }

    /**
     * Set a view touch listener by viewId param.
     *
     * @param viewId   The view id.
     * @param listener The touch listener.
     * @return The ViewHolder for chaining.
     */
    public ViewHolder setOnTouchListener(int viewId, View.OnTouchListener listener) {
        View view = getView(viewId);
        view.setOnTouchListener(listener);
        return this;
    }

    /**
     * Set a view long click listener by viewId param.
     *
     * @param viewId   The view id.
     * @param listener The long click listener.
     * @return The ViewHolder for chaining.
     */
    public ViewHolder setOnLongClickListener(int viewId, View.OnLongClickListener listener) {
        View view = getView(viewId);
        view.setOnLongClickListener(listener);
        return this;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getItemPosition() {
        return this.position;
    }

    public void setLayoutId(int layoutId) {
        this.layoutId = layoutId;
    }

    public int getLayoutId() {
        return this.layoutId;
    }

    /** Sets the adapter of a ListView or GridView. */
    public ViewHolder setAdapter(int viewId, ListAdapter adapter) {
        AbsListView view = getView(viewId);
        view.setAdapter(adapter);
        return this;
    }

    /** Sets the item click listener of a ListView or GridView. */
    public ViewHolder setOnItemClickListener(int viewId, AdapterView.OnItemClickListener listener) {
        AdapterView<?> view = getView(viewId);
        view.setOnItemClickListener(listener);
        return this;
    }

    public ViewHolder setEnabled(int viewId, boolean enabled) {
        View view = getView(viewId);
        view.setEnabled(enabled);
        return this;
    }

}
