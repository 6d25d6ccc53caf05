/*
 * Builds a numeric keypad from the selfkeyboard layout and forwards presses to a KeyboardListener.
 * initKeys collects the fourteen buttons in a fixed order and tags each with the label at the same
 * index in keyLabels; onClick reads the tag back to decide which listener method to call.
 * keyboardHeight is only stored and returned here, for callers that lay out the keypad themselves.
 */
package com.torretor.torretor.widge;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.torretor.torretor.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 数字键盘
 */
public class KeyboardView extends LinearLayout implements View.OnClickListener {
	private Context context;
	private KeyboardListener listener;
	private int keyboardHeight = 500;
	private List<Button> buttons = new ArrayList<Button>();
	/**
	 * Index i labels the i-th button added in initKeys, so noSetting sends #, re sends delete and
	 * dot sends a period; reordering either list remaps the keys.
	 */
	private String[] keyLabels = { "0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "#", "delete", ".", "confirm" };

	public KeyboardView(Context context, AttributeSet attr) {
		super(context, attr);
		initKeys(context);
	}

	public KeyboardView(Context cx, int height) {
		super(cx);
		// 配置键盘高度，默认为500
		keyboardHeight = height;
		initKeys(cx);
	}

	@Override
	public void onClick(View v) {
		// With no listener set, every press is ignored.
		if (listener != null) {
			String key = (String) v.getTag();
			if (key != null) {
				// Only the tags "delete" and "confirm" act as commands. Every other tag, "#" and
				// "." included, reaches onInput as text.
				if ("delete".equals(key)) {
					listener.onDelete();
				} else if ("confirm".equals(key)) {// 确认
					listener.onClose();
				} else {
					listener.onInput(key);
				}
			}
		}
	}

	private void initKeys(Context context) {
		this.context = context;
		View view = View.inflate(this.context, R.layout.selfkeyboard, this);
		// 添加按钮
		buttons.add((Button) view.findViewById(R.id.zero));
		buttons.add((Button) view.findViewById(R.id.one));
		buttons.add((Button) view.findViewById(R.id.two));
		buttons.add((Button) view.findViewById(R.id.three));
		buttons.add((Button) view.findViewById(R.id.four));
		buttons.add((Button) view.findViewById(R.id.five));
		buttons.add((Button) view.findViewById(R.id.six));
		buttons.add((Button) view.findViewById(R.id.seven));
		buttons.add((Button) view.findViewById(R.id.eight));
		buttons.add((Button) view.findViewById(R.id.nine));
		buttons.add((Button) view.findViewById(R.id.noSetting));
		buttons.add((Button) view.findViewById(R.id.re));
		buttons.add((Button) view.findViewById(R.id.dot));
		buttons.add((Button) view.findViewById(R.id.confirm));
		// Both lists have fourteen entries; adding a button here needs a matching label in
		// keyLabels.
		for (int i = 0; i < buttons.size(); i++) {
			Button bt = buttons.get(i);
			bt.setTag(keyLabels[i]);
			bt.setOnClickListener(this);
		}
	}

	/**
	 * @return 键盘高度，用于调用者进行布局
	 */
	public int getKeyBoardHight() {
		return keyboardHeight;
	}

	public void setKeyBoardHight(int hight) {
		keyboardHeight = hight;
	}

	public void setOnClickKeyBoard(KeyboardListener listener) {
		this.listener = listener;
	}
}
