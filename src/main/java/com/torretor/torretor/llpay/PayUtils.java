/*
 * Helpers for the payment code: turn an object's getter values into a JSON string, parse JSON text
 * leniently, and show a simple one-button alert. toJsonString relies on collectGetterValues, which
 * reads the values by reflection.
 */
package com.torretor.torretor.llpay;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @brief 工具包，提供常用功能
 * 
 */
public final class PayUtils {
	
	/**
	 * @brief 转换对象为Json字符串
	 * @param obj
	 *            表达实体对象
	 * @return 表达实体对象的Json字符串
	 */
	public static String toJsonString(Object obj) {
		JSONObject objJson = new JSONObject();
		try {
			// Each getter pair becomes one string-valued entry, so an int getter returning 5
			// yields "5" rather than a number.
			for (NameValuePair param : collectGetterValues(obj)) {
				objJson.put(param.getName(), param.getValue());
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return objJson.toString();
	}

	/**
	 * @brief 转换Json字符串为Json对象
	 * @param json
	 *            Json字符串
	 * @return Json对象
	 */
	public static JSONObject parseJson(String json) {
		JSONObject retJson = null;
		try {
			retJson = new JSONObject(json);
		} catch (JSONException e) {
			e.printStackTrace();
			// Malformed text yields an empty object instead of an exception, so callers cannot
			// tell bad input from an empty JSON object.
			retJson = new JSONObject();
		}
		return retJson;
	}

	public static void showAlert(Activity ctx, String title, String message) {
		// Any failure while building or showing the dialog is ignored.
		try {
			AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
			builder.setIcon(android.R.drawable.ic_dialog_alert);
			builder.setTitle(title);
			builder.setMessage(message);
			builder.setPositiveButton("确定", null);
			builder.show();
		} catch (Exception e) {

		}
	}

	/**
	 * @brief 通过传入的对象，反射该对象所有属性获取函数的值， 并转换成NameValuePair,用于表单提交
	 * @param objectAnalized
	 *            被分析的对象
	 * @return NameValuePair集合
	 */
	private static List<NameValuePair> collectGetterValues(Object objectAnalized) {
		if (objectAnalized == null) {
			return null;
		}
		List<NameValuePair> result = new ArrayList<NameValuePair>();
		Method[] methods = objectAnalized.getClass().getMethods();
		for (Method method : methods) {
			// Only public methods whose names start with get are read, and names starting with
			// getClass are excluded; a getter that takes arguments fails in invoke with
			// IllegalArgumentException, which is logged and skipped.
			if (method != null && method.getName().startsWith("get") == true && method.getName().startsWith("getClass") == false) {
				String value = "";
				try {
					int i = 0;
					String returnTypeString = method.getReturnType().getSimpleName();
					// Only int and String return types are read; for any other type value stays
					// empty and the getter is dropped below. An int getter that throws still
					// contributes "0".
					if (returnTypeString.equalsIgnoreCase("int")) {
						try {
							i = (Integer) method.invoke(objectAnalized);
						} catch (InvocationTargetException ite) {
							Log.e("InvocationTargetException", ite.getMessage(), ite);
						}
						value = String.valueOf(i);
					} else if (returnTypeString.equalsIgnoreCase("String")) {
						try {
							value = (String) method.invoke(objectAnalized);
						} catch (InvocationTargetException ite) {
							Log.e("InvocationTargetException", ite.getMessage(), ite);
						}
					}
					if (value != null && !"".equals(value)) {
						// The key is the name minus its get prefix with a lowercased first letter,
						// e.g. getUserName gives userName.
						String key = method.getName().replaceFirst("get", "");
						if (key.length() > 0)
							key = String.valueOf(key.charAt(0)).toLowerCase() + key.substring(1);
						result.add(new BasicNameValuePair(key, value));
					}
				} catch (IllegalArgumentException iae) {
					Log.e("IllegalArgumentException", iae.getMessage(), iae);
				} catch (IllegalAccessException iae) {
					Log.e("IllegalAccessException", iae.getMessage(), iae);
				}
			}
		}
		return result;
	}
}
