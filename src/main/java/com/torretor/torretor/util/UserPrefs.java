/*
 * Reads and writes small user settings in two private SharedPreferences files, "user_info" and
 * "pic_id". Every write uses commit, which saves at once and blocks until done. The pattern
 * password is passed through StringUtils.xorChars on save and again on load, which restores the
 * original text. Getters return false or an empty string for keys never written.
 */
package com.torretor.torretor.util;

import android.content.Context;
import android.content.SharedPreferences;

public final class UserPrefs {

    public static void saveTogglePatternPwd(Context context, boolean status) {
        SharedPreferences settings = context.getSharedPreferences("user_info", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean("isTogPatternPwd", status);
        editor.commit();
    }

    public static void savePatternLoginPwd(Context context, String obj) {
        SharedPreferences settings = context.getSharedPreferences("user_info", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        // The scrambled text is stored, so getPatternLoginPwd must apply the same transform to
        // read it back.
        obj= StringUtils.xorChars(obj);
        editor.putString("patter_login_pwd", obj);
        editor.commit();
    }
    
    public static void savePicId(Context context, String obj) {
        SharedPreferences settings = context.getSharedPreferences("pic_id", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("pic_id", obj);
        editor.commit();
    }

    public static boolean isPatternPwdEnabled(Context context) {
        SharedPreferences settings = context.getSharedPreferences("user_info",  Context.MODE_PRIVATE);
        return settings.getBoolean("isTogPatternPwd", false);
    }
    
    
    public static String getPicId(Context context) {
        SharedPreferences settings = context.getSharedPreferences("pic_id",  Context.MODE_PRIVATE);
        return settings.getString("pic_id", "");
    }
    
    /**
     * Writes true under any caller-chosen key in "user_info"; no setter here writes false.
     */
    public static void setFlagTrue(Context context,String flag){
    	SharedPreferences settings = context.getSharedPreferences("user_info",  Context.MODE_PRIVATE);
    	SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(flag, true);
        editor.commit();
    }
    
    public static String getPatternLoginPwd(Context context){
    	SharedPreferences settings = context.getSharedPreferences("user_info", Context.MODE_PRIVATE);
    	String patterPwd = settings.getString("patter_login_pwd", "");
    	// A missing entry yields "", which stays "" after the transform.
    	patterPwd = StringUtils.xorChars(patterPwd);
		return patterPwd;
    }
    
    /**
     * Reads a key that no method here writes.
     */
    public static String getUserMobile(Context context){
    	SharedPreferences settings = context.getSharedPreferences("user_info", Context.MODE_PRIVATE);
    	String mobile = settings.getString("user_mobile", "");
		return mobile;
    }
    
    public static String getUserName(Context context){
    	SharedPreferences settings = context.getSharedPreferences("user_info", Context.MODE_PRIVATE);
    	String user = settings.getString("user_name", "");
		return user;
    }
}
