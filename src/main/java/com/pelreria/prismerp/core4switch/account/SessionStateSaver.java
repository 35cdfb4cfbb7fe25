package com.pelreria.prismerp.core4switch.account;

import android.os.Bundle;

/**
 * Copies the AppConstants session fields into a Bundle and back, so they survive activity
 * recreation.
 */
public class SessionStateSaver {
	
	/**
	 * Each key written here must match the key read in restoreFromBundle.
	 */
	public void saveToBundle(Bundle outState) {
		outState.putString("USERNAME", AppConstants.username);
		outState.putString("PASSWORD", AppConstants.password);
		outState.putString("BRAND", AppConstants.brand);
		outState.putString("USERTYPE", AppConstants.userType);
		outState.putString("USER_TYPE_ID", AppConstants.userTypeId);
		outState.putString("USER_VISIBLE_TYPE", AppConstants.userVisibleType);
		outState.putString("ACCESS_TOKEN", AppConstants.accessToken);
		outState.putString("USER_ID", AppConstants.userId);
		outState.putString("BALANCE", AppConstants.balance);
		outState.putString("LOGIN_TIME", AppConstants.loginTime);
		outState.putString("CLIENT_TYPE_TEXT", AppConstants.clientTypeText);
		outState.putString("IMEI", AppConstants.imei);
	}

	/**
	 * A key missing from the bundle makes Bundle.getString return null, so that AppConstants field
	 * becomes null rather than keeping its value.
	 */
	public void restoreFromBundle(Bundle savedInstanceState) {
		AppConstants.username = savedInstanceState.getString("USERNAME");
		AppConstants.password = savedInstanceState.getString("PASSWORD");
		AppConstants.brand = savedInstanceState.getString("BRAND");
		AppConstants.userType = savedInstanceState.getString("USERTYPE");
		AppConstants.userTypeId = savedInstanceState.getString("USER_TYPE_ID");
		AppConstants.userVisibleType = savedInstanceState.getString("USER_VISIBLE_TYPE");
		AppConstants.accessToken = savedInstanceState.getString("ACCESS_TOKEN");
		AppConstants.userId = savedInstanceState.getString("USER_ID");
		AppConstants.balance = savedInstanceState.getString("BALANCE");
		AppConstants.loginTime = savedInstanceState.getString("LOGIN_TIME");
		AppConstants.clientTypeText = savedInstanceState.getString("CLIENT_TYPE_TEXT");
		AppConstants.imei = savedInstanceState.getString("IMEI");
	}
}
