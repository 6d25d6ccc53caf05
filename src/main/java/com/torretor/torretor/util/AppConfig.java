/*
 * Holds mutable static values shared across the app, plus a constant default count of 10.
 */
package com.torretor.torretor.util;

public final class AppConfig {
 
    public final static Integer defaultCount = 10;
	public static String currentValue=null;
	public static String userId=null;
	public static boolean enabledFlag = false;
	public static boolean readyFlag = false;

}
