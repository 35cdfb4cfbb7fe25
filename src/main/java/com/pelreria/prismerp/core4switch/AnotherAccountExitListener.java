/*
 * Asks the user to confirm leaving the app. It opens a Cancel/Yes dialog through
 * ConfirmDialogHelper.
 */
package com.pelreria.prismerp.core4switch;

import android.app.Dialog;
import android.view.View;

import com.pelreria.prismerp.core4switch.account.ConfirmDialogHelper;

class AnotherAccountExitListener implements View.OnClickListener
	{
	final AnotherAccount activity;
	private final Dialog dialog;

	AnotherAccountExitListener(AnotherAccount activity, Dialog dialog)
		{
		this.activity = activity;
		this.dialog = dialog;
		}
	
	public void onClick(View v)
		{
		(new ConfirmDialogHelper(activity, activity)).showConfirmDialog("Are you sure you want to Exit ?", "Cancel", "Yes");
		// The current dialog is closed after the confirmation is shown, so the two never stack.
		dialog.dismiss();
		}
	}
