/*
 * Pairs each static AppSession field with a fixed Bundle key. saveToBundle writes all twelve
 * fields and restoreFromBundle reads the same twelve back. The keys must match in both methods, so
 * a new session field needs an entry with the same key in each.
 */
package com.pelreria.prismerp.core4switch.account;

import android.os.Bundle;

/**
 * Copies the AppSession fields into a Bundle and back, so they survive activity
 * recreation.
 */
public class SessionStateSaver {
	
	/**
	 * Values are put as they are, so a null field is saved as null.
	 */
	public void saveToBundle(Bundle outState) {
		outState.putString("USERNAME", AppSession.userName);
		outState.putString("PASSWORD", AppSession.password);
		outState.putString("BRAND", AppSession.brandName);
		outState.putString("USERTYPE", AppSession.userType);
		outState.putString("USER_TYPE_ID", AppSession.userTypeId);
		outState.putString("USER_VISIBLE_TYPE", AppSession.userVisibleType);
		outState.putString("ACCESS_TOKEN", AppSession.accessToken);
		outState.putString("USER_ID", AppSession.userId);
		outState.putString("BALANCE", AppSession.balance);
		outState.putString("LOGIN_TIME", AppSession.loginTime);
		outState.putString("CLIENT_TYPE_TEXT", AppSession.clientTypeText);
		outState.putString("IMEI", AppSession.imei);
	}

	/**
	 * A key missing from the bundle makes Bundle.getString return null, so that AppSession field
	 * becomes null rather than keeping its value.
	 */
	public void restoreFromBundle(Bundle savedInstanceState) {
		// savedInstanceState must not be null. In onCreate the Bundle is null on a first start, so
		// the call must be guarded there.
		AppSession.userName = savedInstanceState.getString("USERNAME");
		AppSession.password = savedInstanceState.getString("PASSWORD");
		AppSession.brandName = savedInstanceState.getString("BRAND");
		AppSession.userType = savedInstanceState.getString("USERTYPE");
		AppSession.userTypeId = savedInstanceState.getString("USER_TYPE_ID");
		AppSession.userVisibleType = savedInstanceState.getString("USER_VISIBLE_TYPE");
		AppSession.accessToken = savedInstanceState.getString("ACCESS_TOKEN");
		AppSession.userId = savedInstanceState.getString("USER_ID");
		AppSession.balance = savedInstanceState.getString("BALANCE");
		AppSession.loginTime = savedInstanceState.getString("LOGIN_TIME");
		AppSession.clientTypeText = savedInstanceState.getString("CLIENT_TYPE_TEXT");
		AppSession.imei = savedInstanceState.getString("IMEI");
	}
}
