/*
 * Draws a four-tab bar and reports which tab the user picks. initView inflates the layout, finds
 * the four tab containers by generated id names, sets their titles and makes this view their click
 * handler. The selected tab is kept in currentTab; on each change every tab is first painted in
 * its normal style, then the one at currentTab's ordinal gets the selected icon and color. Both
 * clicks and setSelect update currentTab and notify the listener set through setOnTabClick.
 */
package com.torretor.torretor.widge;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torretor.torretor.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用底部选项卡
 *
 */
public class BottomTab extends LinearLayout implements View.OnClickListener {

	/**
	 * Starts on TAB1; the ordinal indexes tabViews and both icon arrays, so the enum order must
	 * match the layout order.
	 */
	private TabEnum currentTab = TabEnum.TAB1;
	private int[] normalIcons = { R.drawable.tab_product1, R.drawable.tab_finance1, R.drawable.tab_account1, R.drawable.tab_profile1 };
	private int[] selectedIcons = { R.drawable.tab_product2, R.drawable.tab_finance2, R.drawable.tab_account2, R.drawable.tab_profile2 };
	private List<ViewGroup> tabViews = new ArrayList<ViewGroup>();
	private static int selectedColor = Color.parseColor("#fd993b");
	private static int normalColor = Color.parseColor("#aaaaaa");
	private OnTabClickListener tabListener;

	private String[] tabTitles = { "精品推荐", "理财产品", "我的资产", "更多" };

	public BottomTab(Context context) {
		super(context);
		initView(context);
	}

	public BottomTab(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	private void initView(Context context) {
		View rootView = inflate(context, R.layout.tab_item_6, this);
		String packageName = this.getContext().getPackageName();

		for (int i = 1; i <= 4; i++) {
			// Ids are looked up by name, tab_item_layout1 to tab_item_layout4, so the layout must
			// declare these four.
			ViewGroup v = (ViewGroup) rootView.findViewById(context.getResources().getIdentifier("tab_item_layout" + i, "id", packageName));
			tabViews.add(v);
			TextView textView = (TextView) v.findViewById(R.id.tab_text);
			textView.setText(tabTitles[i - 1]);
			v.setOnClickListener(this);
		}
		resetTabStyles();
		highlightCurrentTab();

	}

	/**
	 * Assumes each tab container holds its icon as child 0 and its title as child 1.
	 */
	private void resetTabStyles() {
		for (int i = 0; i < 4; i++) {
			tabViews.get(i).setBackgroundColor(Color.WHITE);
			((ImageView) tabViews.get(i).getChildAt(0)).setImageResource(normalIcons[i]);
			((TextView) tabViews.get(i).getChildAt(1)).setTextColor(normalColor);
		}
	}

	private void highlightCurrentTab() {
		int tabIndex = currentTab.ordinal();

		((ImageView) tabViews.get(tabIndex).getChildAt(0)).setImageResource(selectedIcons[tabIndex]);
		((TextView) tabViews.get(tabIndex).getChildAt(1)).setTextColor(selectedColor);
	}

	public TabEnum getCurrectTab() {
		return currentTab;
	}

	@Override
	public void onClick(View v) {
		TabEnum newTab = null;
		switch (v.getId()) {
		case R.id.tab_item_layout1:
			newTab = TabEnum.TAB1;
			break;
		case R.id.tab_item_layout2:
			newTab = TabEnum.TAB2;
			break;
		case R.id.tab_item_layout3:
			newTab = TabEnum.TAB3;
			break;
		case R.id.tab_item_layout4:
			newTab = TabEnum.TAB4;
			break;

		default:
			newTab = null;
			break;
		}

		// Tapping the tab that is already selected changes nothing and does not notify the
		// listener.
		if (currentTab != newTab) {
			currentTab = newTab;
			resetTabStyles();
			highlightCurrentTab();

			if (tabListener != null) {
				tabListener.onTabClick(currentTab);
			}
		}

	}

	public void setOnTabClick(OnTabClickListener listener) {
		tabListener = listener;
	}

	/**
	 * Unlike a click, this always restyles and notifies, even when tab is already current.
	 */
	public void setSelect(TabEnum tab) {
		currentTab = tab;
		resetTabStyles();
		highlightCurrentTab();

		if (tabListener != null) {
			tabListener.onTabClick(currentTab);
		}
	}

	public enum TabEnum {
		TAB1, TAB2, TAB3, TAB4
	}
}
