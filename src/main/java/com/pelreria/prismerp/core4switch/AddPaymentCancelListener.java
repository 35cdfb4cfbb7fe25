/*
 * Closes the payment confirmation dialog without sending anything, leaving the entered amount and
 * description as they were.
 */
package com.pelreria.prismerp.core4switch;

import android.app.Dialog;
import android.view.View;

class AddPaymentCancelListener implements View.OnClickListener
	{
	final ActivityAddPayment activity;
	private final Dialog dialog;
	
	AddPaymentCancelListener(ActivityAddPayment activity, Dialog dialog)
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
