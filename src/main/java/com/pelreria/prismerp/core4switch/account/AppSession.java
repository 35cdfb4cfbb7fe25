/*
 * Process-wide static state that every screen reads and writes directly. Nothing synchronizes or
 * resets it, so each value stays until something overwrites it.
 */
package com.pelreria.prismerp.core4switch.account;

/**
 * The signed-in session and the app's settings, shared by every screen. Session values are set at
 * login; the settings point at the billing server.
 */
public class AppSession {

	// Session
	public static String userType, userTypeKey, resellerLevel, userName, password, brandName,
			accessToken, userId, balance, loginTime, baseUrl, menuTitle, imei, userTypeId,
			userVisibleType, clientTypeText;

	// Settings
	public static String hashKey = "core4switch";
	public static String serverUrl = "http://localhost:8080/";
	/**
	 * Built once when the class initializes, so a later change to serverUrl does not reach
	 * loginUrl, profileUrl or adminBaseUrl.
	 */
	public static String loginUrl = serverUrl + "login.php";
	public static String loginQuery = "?action=login";
	public static String serverPath = "";
	public static String basePath = "";
	public static String pathSeparator = "";
	/**
	 * The same rule applies here: this takes the value serverUrl had when the class loaded.
	 */
	public static String adminBaseUrl = serverUrl;
	public static String refillUrl = "";
	public static String profileUrl = serverUrl + "profile.php";
	public static String userAgent = "core4switch-android";
}
