/*
 * Sends a confirmed payment or return for a client. The type chooses code "1" for Payment and "3"
 * for anything else, and the amount is negated in the second case. A RefillTask is started with
 * the request list and the signed amount, and then the dialog is closed.
 */
package com.pelreria.prismerp.core4switch;

import android.app.Dialog;
import android.view.View;

import com.pelreria.prismerp.core4switch.account.RefillTask;

import java.util.ArrayList;

class AddPaymentConfirmListener implements View.OnClickListener
	{
	final ActivityAddPayment activity;
	private final String type;
	private final String amount;
	private final Dialog dialog;

	AddPaymentConfirmListener(ActivityAddPayment activity, String type, String amount, Dialog dialog)
		{
		this.activity = activity;
		this.type = type;
		this.amount = amount;
		this.dialog = dialog;
		}
	
	@Override
	public void onClick(View v)
		{
		String paymentType = "";
		int amount = 0;
		String description =  activity.descriptionField.getText().toString();

		// Example: amount "500" with type Return gives code "3" and a signed amount of -500. Text
		// that is not an integer makes parseInt throw NumberFormatException before any request is
		// built.
		if (type.equals("Payment"))
			{
			paymentType = "1";
			amount = Integer.parseInt(this.amount);
			}
		else
			{
			paymentType = "3";
			amount = - Integer.parseInt(this.amount);
			}

		if(description.length() <= 0)
			description = "";

		// Request order is: action name, the amount as typed (unsigned), the type code, the
		// description and the client id.
		ArrayList<String> updateAccount = new ArrayList<>();
		updateAccount.add("AddPayment");
		updateAccount.add(this.amount);
		updateAccount.add(paymentType);
		updateAccount.add(description);
		updateAccount.add(activity.clientId);
					
		(new RefillTask(activity, activity, amount)).execute(updateAccount);
		dialog.dismiss();
		}
	}
