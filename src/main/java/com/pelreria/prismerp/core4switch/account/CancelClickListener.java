/*
 * Closes the confirmation dialog when its cancel area is tapped; the helper is stored, but onClick
 * only dismisses the dialog.
 */
package com.pelreria.prismerp.core4switch.account;

import android.app.Dialog;
import android.view.View;

class CancelClickListener implements
		android.view.View.OnClickListener {

	final ConfirmDialogHelper helper;
	private final Dialog dialog;

	CancelClickListener(ConfirmDialogHelper helper, Dialog dialog) {
		super();
		this.helper = helper;
		this.dialog = dialog;

	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
