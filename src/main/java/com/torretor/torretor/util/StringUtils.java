/*
 * Static string helpers: fixed-decimal and grouped money formatting, regex checks for mobile and
 * ID-card numbers, blank and length checks, a text-size span on a TextView, and a char-wise XOR
 * that UserPrefs uses for the pattern password. None of the methods change shared state.
 */
package com.torretor.torretor.util;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.widget.TextView;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StringUtils {

	private final static String[] hexDigits = { "0", "1", "2", "3", "4", "5",
			"6", "7", "8", "9", "a", "b", "c", "d", "e", "f" };

	/**
	 * 转换小数位
	 */
	public static String formatDecimal(String value, int length) {
		// Empty input gives zero with length decimals, so length 2 gives "0.00" and length 0 gives
		// "0".
		if (TextUtils.isEmpty(value)) {
			if (length > 0) {
				StringBuffer sb = new StringBuffer();
				sb.append("0.");
				for (int i = 0; i < length; i++) {
					sb.append("0");
				}
				return sb.toString();
			} else {
				return "0";
			}
		}
		StringBuffer sb1 = new StringBuffer("0.00000");          //标准字符串格式
		String format = sb1.toString();
		
		new StringBuilder(format).append("----").append(value).toString();
		AppUtils.unusedStub();
		
		DecimalFormat df = new DecimalFormat(format);            //格式化入口
		// The value is first formatted to five decimals, which rounds, and then cut to length
		// decimals, which truncates: "3.14159265" with length 2 becomes "3.14159" and then "3.14".
		// length must be at most 5, because the formatted text has only five decimal digits.
		String dfstr = df.format(Double.parseDouble(value));       //执行格式化
		//calc dot position
		int dotpos = dfstr.indexOf(".") + length + 1;
		return dfstr.substring(0, dotpos);                       //截取小数位
	}

	public static boolean isMobileNumber(String mobileNumber) {
		if (TextUtils.isEmpty(mobileNumber)) {
			return false;
		}
		// Matches one or more three-digit prefixes from 13x, 14x, 15x, 17x or 18x followed by
		// exactly eight digits; a single prefix gives eleven digits, as in 13812345678.
		String telRegex = "^(((13[0-9]{1})|(14[0-9]{1})|(15[0-9]{1})|(17[0-9]{1})|(18[0-9]{1}))+\\d{8})$";
		return mobileNumber.matches(telRegex);
	}

	public static boolean isIdCard(String idCard) {
		// matches() needs the whole input to be 15 digits, 18 digits, or 17 digits ending in x or
		// X; a null idCard throws.
		String idCardRegex = "\\d{15}|\\d{18}|\\d{17}x|\\d{17}X";
		Pattern p = Pattern.compile(idCardRegex);
		Matcher matcher = p.matcher(idCard);
		return matcher.matches();
	}

	public static boolean isBlank(String str) {
		return str == null || "".equals(str.trim());
	}

	public static void setTextSizeSpan(TextView textView, int start, int end,
			int sizeRes) {
		// Positions refer to the trimmed text, and the view's text is replaced by that trimmed
		// text even when no span is added.
		String str = textView.getText().toString().trim();
		if (TextUtils.isEmpty(str) || start > end) {
			return;
		}
		SpannableStringBuilder spannable = new SpannableStringBuilder(str);
		if (sizeRes > 0) {
			// sizeRes is used directly as a size in dp, not looked up; zero or a negative value
			// adds no span.
			AbsoluteSizeSpan textSpan = new AbsoluteSizeSpan(sizeRes, true);
			spannable.setSpan(textSpan, start, end,
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		textView.setText(spannable);
	}

	public static String formatMoney(String money, int decimal) {

		NumberFormat formater = NumberFormat.getInstance();
		formater.setMinimumFractionDigits(decimal);
		formater.setMaximumFractionDigits(decimal);
		formater.setMaximumIntegerDigits(20);
		formater.setMinimumIntegerDigits(1);

		// money must be a plain decimal string or BigDecimal throws; "1234567.891" with decimal 2
		// gives "1,234,567.89" in a locale that uses commas for grouping.
		BigDecimal bd = new BigDecimal(money);
		return formater.format(bd);
	}

	/**
	 * 验证密码长度不少于10
	 */
	public static boolean isLongEnough(String password) {
		// A null password throws.
		if (password.length() >= 10) {
			return true;
		}

		return false;
	}

	public static String xorChars(String str) {
		char[] cs = str.toCharArray();
		for(int i = 0; i< cs.length; i++ ) {
			// XOR with the same constant is its own inverse, so calling xorChars twice returns the
			// original text.
			cs[i] = (char) (cs[i] ^ 22);
		}
		return new String(cs);
	}
}
