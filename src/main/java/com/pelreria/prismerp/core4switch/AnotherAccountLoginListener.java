/*
 * Opens the login screen so the user can sign in with a different account.
 */
package com.pelreria.prismerp.core4switch;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

class AnotherAccountLoginListener implements View.OnClickListener
	{
	final AnotherAccount activity;
	private final Dialog dialog;
	
	AnotherAccountLoginListener(AnotherAccount activity, Dialog dialog)
		{
		this.activity = activity;
		this.dialog = dialog;
		}
	
	public void onClick(View v)
		{
		Intent intent = new Intent(activity, LoginActivity.class);
		// NEW_TASK together with CLEAR_TASK clears the existing task, so Back from the login
		// screen does not return to this account list.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
		activity.startActivity(intent);
		dialog.dismiss();
		}
	}
