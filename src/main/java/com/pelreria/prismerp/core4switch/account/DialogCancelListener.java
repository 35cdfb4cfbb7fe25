/*
 * Click listener that cancels the dialog it was given; the stored owner is not read here.
 */
package com.pelreria.prismerp.core4switch.account;

import android.app.Dialog;
import android.view.View;

class DialogCancelListener implements View.OnClickListener {
	private final Dialog dialog;
	final DateTimePicker owner;

	
	DialogCancelListener(DateTimePicker owner,Dialog dialog) {

		this.owner = owner;
		this.dialog = dialog;

	}

	@Override
	public void onClick(View v) {
		dialog.cancel();

	}
}
