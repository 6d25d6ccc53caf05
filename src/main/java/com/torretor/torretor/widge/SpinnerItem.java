package com.torretor.torretor.widge;

/**
 * An entry of MySpinner: the spinner shows the text, getSelectItem returns the value.
 */
public final class SpinnerItem {

	public String text;
	public String value;

	public SpinnerItem(String text, String value) {
		this.text = text;
		this.value = value;
	}

	@Override
	public String toString() {
		return text;
	}
}
