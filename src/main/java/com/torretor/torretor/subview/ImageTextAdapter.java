/*
 * Adapts the owner ActivityListView's items list to list rows, each showing an image loaded from a
 * URL and a line of text. A row inflates item_activity only when no recycled view is given, then
 * is refilled for its position.
 */
package com.torretor.torretor.subview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torretor.torretor.R;
import com.torretor.torretor.model.TripleStringHolder;
import com.torretor.torretor.widge.SmartImageView;

/**
 * 图文列表的适配器。
 */
final class ImageTextAdapter extends BaseAdapter {
    final ActivityListView owner;

    ImageTextAdapter(ActivityListView owner) {
        this.owner = owner;
    }

    /**
     * Each item in owner.items must be a TripleStringHolder, or this cast throws.
     */
    private TripleStringHolder getEntry(int position) {
        return (TripleStringHolder) owner.items.get(position);
    }

    @Override
    public final int getCount() {
        return owner.items.size();
    }

    @Override
    public final Object getItem(int position) {
        return getEntry(position);
    }

    @Override
    public final long getItemId(int position) {
        // Ids are positions, so they change when items move.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        // Reused views skip inflation; every field is set below, so no old content stays.
        if (v == null) {
            v = View.inflate(owner.activity, R.layout.item_activity, null);
        }

        TripleStringHolder holder = getEntry(position);
        SmartImageView imageView = (SmartImageView) v.findViewById(R.id.sv_activity_image);
        TextView textView = (TextView) v.findViewById(R.id.text_activity_message);

        imageView.setBg(true);
        // picPath is loaded as the image URL and name is shown as the message.
        imageView.setImageUrl(holder.picPath);
        textView.setText(holder.name);

        return v;
    }

}
