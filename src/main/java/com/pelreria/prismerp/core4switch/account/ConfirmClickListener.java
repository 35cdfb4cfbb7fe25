/*
 * Handles the confirm tap of the dialog built by ConfirmDialogHelper, choosing its action from the
 * confirm label text.
 */
package com.pelreria.prismerp.core4switch.account;

import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.pelreria.prismerp.core4switch.MainActivity;

class ConfirmClickListener implements
		android.view.View.OnClickListener {

	final ConfirmDialogHelper helper;
	private final String txtOK;
	private final Dialog dialog;

	ConfirmClickListener(ConfirmDialogHelper helper, String txtOK,
			Dialog dialog) {
		super();
		this.helper = helper;
		this.txtOK = txtOK;
		this.dialog = dialog;

	}

	@Override
	public void onClick(View v) {

		// The match is exact and case-sensitive; any label other than "Settings" takes the exit
		// branch.
		if (txtOK.equals("Settings")) {

			Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
			helper.activity.startActivity(intent);
			dialog.dismiss();
		} else {
			/*
			 * If exit is clicked
			 */

			Intent i = new Intent(helper.activity, MainActivity.class);
			// CLEAR_TOP closes activities above an existing MainActivity in the task, so it comes
			// to the front with the EXIT extra.
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			i.putExtra("EXIT", true);
			helper.activity.startActivity(i);
			helper.activity.finish();
		}

	}
}
