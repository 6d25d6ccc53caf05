package com.torretor.torretor.widge;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import com.alibaba.fastjson.JSONObject;

/**
 * Texts shown for a product of the product replies.
 */
public final class ProductFormatter {

	/**
	 * Rate text: normalInterest 8 gives "8.0%", and with awardInterest 1 it becomes "8.0%+1.0%"
	 * (callers enlarge the part from "+"). A missing rate counts as 0.
	 */
	public static String formatTitle(JSONObject product) {
		Float normal = product.getFloat("normalInterest");
		Float award = product.getFloat("awardInterest");
		String rate = String.format("%.1f", normal != null ? normal : 0f) + "%";
		if (award != null && award > 0) {
			rate = rate + "+" + String.format("%.1f", award) + "%";
		}
		return rate;
	}

	/**
	 * The rate text of the recommended product.
	 */
	public static Object format(JSONObject product) {
		return formatTitle(product);
	}

	/**
	 * Term and rate, e.g. "期限30天，预期年化8.0%+1.0%".
	 */
	public static String formatBaseInfo(JSONObject product) {
		return "期限" + product.getString("maturityDuration") + "，预期年化" + formatTitle(product);
	}

	/**
	 * The day the money comes back: today plus a term like "30天", as yyyy-MM-dd. A term in
	 * another form gives "".
	 */
	public static String formatReturnDate(JSONObject product) {
		String term = product.getString("maturityDuration");
		if (term == null || !term.endsWith("天") || term.length() < 2) {
			return "";
		}
		int days;
		try {
			days = Integer.parseInt(term.substring(0, term.length() - 1));
		} catch (NumberFormatException e) {
			return "";
		}
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.DAY_OF_MONTH, days);
		return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(calendar.getTime());
	}
}
