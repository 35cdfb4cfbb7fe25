/*
 * Turns a tap on an account's delete option into a second confirmation step. It closes the current
 * dialog and builds a translucent, untitled confirmation dialog from the back_control layout,
 * relabelling its buttons No and Ok. The confirm row goes to AccountDeleteConfirmListener, which
 * removes the account, and the cancel row to AccountDeleteCancelListener, which only dismisses.
 * The index, name and id captured here are what the deletion later acts on.
 */
package com.pelreria.prismerp.core4switch;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

class AccountDeleteClickListener implements View.OnClickListener
	{
	final AnotherAccount activity;
	private final Dialog dialog;
	private final int index;
	private final String userName;
	private final String userId;
	
	AccountDeleteClickListener(AnotherAccount activity, Dialog dialog, int index, String userName, String userId)
		{
		this.activity = activity;
		this.dialog = dialog;
		this.index = index;
		this.userName = userName;
		this.userId = userId;
		}
	
	public void onClick(View v)
		{
		// The options dialog is closed before the confirmation opens, so only one dialog is on
		// screen at a time.
		dialog.dismiss();
		
		final Dialog dia = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
		dia.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dia.setContentView(R.layout.back_control);
		// Being cancelable lets the back key close the confirmation without deleting anything.
		dia.setCancelable(true);
		
		TextView cancel = (TextView) dia.findViewById(R.id.txtCancel);
		TextView yes = (TextView) dia.findViewById(R.id.txtOk);
		TextView confirmMessage = (TextView) dia.findViewById(R.id.txtConfr);
		
		cancel.setText("No");
		yes.setText("Ok");
		confirmMessage.setText("Are you sure want to delete this account ?");
		
		LinearLayout okLayout = (LinearLayout) dia.findViewById(R.id.LayoutYes);
		LinearLayout cancelLayout = (LinearLayout) dia.findViewById(R.id.LayoutCancel);
		
		// The listeners are attached to the enclosing LinearLayouts, not the TextViews, so a tap
		// anywhere in each button row counts.
		okLayout.setOnClickListener(new AccountDeleteConfirmListener(this, index, userName, userId, dia));
		cancelLayout.setOnClickListener(new AccountDeleteCancelListener(this, dia));
		dia.show();
		}
	}
