package com.torretor.torretor.widge;

import com.torretor.torretor.widge.BottomTab.TabEnum;

/**
 * Told by BottomTab which tab is now selected.
 */
public interface OnTabClickListener {
	void onTabClick(TabEnum tab);
}
