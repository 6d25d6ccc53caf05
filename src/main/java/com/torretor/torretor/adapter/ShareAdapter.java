/*
 * Offers a fixed set of five share targets, each shown as an icon and a label picked from two
 * arrays by position; it holds no data list.
 */
package com.torretor.torretor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torretor.torretor.R;

public final class ShareAdapter extends BaseAdapter {

	/**
	 * Both arrays are read by the same index and getCount uses shareLabels.length, so they must
	 * keep the same length and order, or a label pairs with the wrong icon or getView throws.
	 */
	private static String[] shareLabels = {"微信", "QQ", "朋友圈", "QQ空间", "短信"};
	private int[] shareIcons = {R.drawable.share_icon_wechat, R.drawable.share_icon_qq, 
			R.drawable.share_icon_friends, R.drawable.share_icon_qzone, R.drawable.share_icon_msg};
	private LayoutInflater inflater;
	
	public ShareAdapter(Context context) {
		inflater = LayoutInflater.from(context);
	}

	@Override
	public final int getCount() {
		return shareLabels.length;
	}

	@Override
	public final Object getItem(int position) {
		// Callers get null here and id 0 for every position, so they must tell the targets apart
		// by position.
		return null;
	}

	@Override
	public final long getItemId(int position) {
		return 0;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.share_item, null);
		}
		ImageView iconView = (ImageView)convertView.findViewById(R.id.share_item_icon);
		TextView labelView = (TextView)convertView.findViewById(R.id.share_item_text);
		iconView.setImageResource(shareIcons[position]);
		labelView.setText(shareLabels[position]);
		return convertView;
	}

}
