/*
 * Binds a caller-owned list to a ListView through one item layout, and leaves each row's content
 * to the subclass's convert. getView inflates the layout only when no recycled view is given. It
 * runs onItemViewInflated and auto-sizing on the new view, then wraps it in a ViewHolder, whose
 * constructor tags itself onto the view. A recycled view gets that holder back from its tag,
 * updated with the new position. The class also implements IDataAdapter<String> with empty
 * defaults so it can be handed to an MVCHelper.
 */
package com.elvalia.dingdangmall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.elvalia.dingdangmall.view.autolayout.AutoLayoutUtils;
import com.shizhefei.mvc.IDataAdapter;

import java.util.List;

public abstract class CommonAdapter<T> extends BaseAdapter implements IDataAdapter<String> {

    protected Context context;
    protected List<T> data;
    protected LayoutInflater inflater;
    private int layoutId;

    public CommonAdapter(Context context, int layoutId, List<T> data) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        // The list is kept by reference, so its owner changes it and then calls
        // notifyDataSetChanged.
        this.data = data;
        this.layoutId = layoutId;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
            onItemViewInflated(convertView);
            AutoLayoutUtils.AutoLayoutHelper.autoSize(convertView);
            viewHolder = new ViewHolder(context, convertView, parent, position);
            viewHolder.setLayoutId(layoutId);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
            viewHolder.setPosition(position);
        }
        convert(viewHolder, getItem(position));
        return viewHolder.getItemView();
    }

    // Hook for subclasses, called once for each newly inflated item view.
    protected void onItemViewInflated(View itemView) {
    }

    // No list data is delivered here by default: the list is owned by the caller.
    @Override
    public void notifyDataChanged(String data, boolean isRefresh) {
    }

    @Override
    public String getData() {
        return null;
    }

    public abstract void convert(ViewHolder holder, T obj);
}
