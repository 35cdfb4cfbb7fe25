/*
 * Dismisses the account dialog with no other effect, leaving the user on the saved-accounts
 * screen.
 */
package com.pelreria.prismerp.core4switch;

import android.app.Dialog;
import android.view.View;

class AnotherAccountCancelListener implements View.OnClickListener
{
	final AnotherAccount activity;
	private final Dialog dialog;
	
	AnotherAccountCancelListener(AnotherAccount activity, Dialog dialog)
		{
		this.activity = activity;
		this.dialog = dialog;
		}
	
	@Override
	public void onClick(View v)
		{
		dialog.dismiss();
		}
	}
