/*
 * Dismisses the dialog it was given and does nothing else, so choosing No in the delete
 * confirmation leaves the account list and stored preferences unchanged.
 */
package com.pelreria.prismerp.core4switch;

import android.app.Dialog;
import android.view.View;

class AccountDeleteCancelListener implements View.OnClickListener
	{
	final AccountDeleteClickListener parent;
	private final Dialog dialog;
	
	AccountDeleteCancelListener(AccountDeleteClickListener parent, Dialog dialog)
		{
		this.parent = parent;
		this.dialog = dialog;
		}

	public void onClick(View v)
		{
		dialog.dismiss();
		}
	}
