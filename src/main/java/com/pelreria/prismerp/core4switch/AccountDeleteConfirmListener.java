/*
 * Carries out a confirmed account deletion. It removes the entry from the activity's in-memory
 * account list, refreshes the list view, deletes the matching preferences entry and then closes
 * the confirmation dialog.
 */
package com.pelreria.prismerp.core4switch;

import android.app.Dialog;
import android.view.View;

class AccountDeleteConfirmListener implements View.OnClickListener
	{
	final AccountDeleteClickListener parent;
	private final int index;
	private final String userName;
	private final String userId;
	private final Dialog dialog;
	
	AccountDeleteConfirmListener(AccountDeleteClickListener parent, int index, String userName, String userId, Dialog dialog)
		{
		this.parent = parent;
		this.index = index;
		this.userName = userName;
		this.userId = userId;
		this.dialog = dialog;
		}
	
	public void onClick(View v)
		{
		// Removing by position shifts every later account down by one, so index must still refer
		// to the entry the dialog was opened for.
		parent.activity.accounts.remove(index);
			
		parent.activity.accountAdapter.notifyDataSetChanged();
		
		// Must match the "User_" + name + "_" + user id key written by AccountSelectListener.
		String mKey = "User_"+userName + "_" + userId;
		
		// The removal only reaches storage once commit runs, which writes the change
		// synchronously.
		parent.activity.preferencesEditor.remove(mKey);
		parent.activity.preferencesEditor.commit();
		
		dialog.dismiss();
		}
	}
