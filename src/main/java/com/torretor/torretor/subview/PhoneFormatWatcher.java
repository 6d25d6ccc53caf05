/*
 * Inserts display spaces into the echo field so eleven digits read in groups of 3-4-4; for
 * example, 13800001234 becomes 138 0000 1234.
 */
package com.torretor.torretor.subview;

import android.text.Editable;
import android.text.TextWatcher;

final class PhoneFormatWatcher implements TextWatcher {

	final PhoneRegisterView owner;

	PhoneFormatWatcher(PhoneRegisterView phoneRegisterView) {
		owner = phoneRegisterView;
	}

	@Override
	public void afterTextChanged(Editable s) {
		String newStr = s.toString();
		if(newStr.length() >= 4 && newStr.charAt(3) != ' ') {
			// Each insert runs this method again; the charAt checks then find the space already
			// there, which stops the recursion.
			s.insert(3, " ");
		}
		
		if(s.length() >= 10 && s.charAt(8) != ' ') {
			s.insert(8, " ");
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
