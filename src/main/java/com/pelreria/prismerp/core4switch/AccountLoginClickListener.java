/*
 * Logs in directly with an account already saved on the device. It checks connectivity first. When
 * online, it copies the chosen account's brand, name, type and group into the static AppSession
 * and starts a LoginTask with the stored access token. When offline, it shows a dialog with Cancel
 * and Settings choices.
 */
package com.pelreria.prismerp.core4switch;

import android.view.View;

import com.pelreria.prismerp.core4switch.account.AppSession;
import com.pelreria.prismerp.core4switch.account.ConfirmDialogHelper;
import com.pelreria.prismerp.core4switch.account.LoginTask;
import com.pelreria.prismerp.core4switch.account.NetworkChecker;

import java.util.ArrayList;

class AccountLoginClickListener implements View.OnClickListener
	{
	final AnotherAccount activity;
	private final int index;
	
	AccountLoginClickListener(AnotherAccount activity, int index)
		{
		this.activity = activity;
		this.index = index;
		}
	
	public void onClick(View v)
		{
		// The checker and its result are stored on the activity, not in locals, so the activity
		// keeps the latest connectivity state.
		activity.networkChecker = new NetworkChecker(activity.getApplicationContext());
		activity.connected = activity.networkChecker.isConnected();
		
		// When there is no connection, no session fields are touched and no request is sent.
		if(activity.connected)
			{
			// AppSession is filled in before the task starts, so code that runs after login can
			// read the chosen account's details from it.
			AppSession.brandName = (activity.accounts.get(index).getBrand());
			AppSession.userName = (activity.accounts.get(index).getName());
			AppSession.userType = (activity.accounts.get(index).getType());
			AppSession.resellerLevel = (activity.accounts.get(index).getGroup());
	
			ArrayList <String> loginInfo = new ArrayList<>();
			// List order is the request layout: action name, access token, type, user id.
			loginInfo.add("DirectLogin");
			loginInfo.add(activity.accounts.get(index).getAccessToken());
			loginInfo.add(activity.accounts.get(index).getType());
			loginInfo.add(activity.accounts.get(index).getUserId());
			(new LoginTask(activity)).execute(loginInfo);
			}
		else
			{
			(new ConfirmDialogHelper(activity, activity)).showConfirmDialog("Internet connection is not available", "Cancel", "Settings");
			}
		}
	}
