/*
 * When the set area is tapped, writes the picker's three fields into the target text view, joined
 * by slashes, then cancels the dialog.
 */
package com.pelreria.prismerp.core4switch.account;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

class DateSetClickListener implements android.view.View.OnClickListener {

	final DateTimePicker picker;
	private final TextView showText;
	private final Dialog builder;

	DateSetClickListener(DateTimePicker picker,
			TextView showText, Dialog builder) {
		super();
		this.picker = picker;
		this.showText = showText;
		this.builder = builder;

	}

	@Override
	public void onClick(View v) {

		// In time mode these fields hold hour, minute and second without padding, so the result
		// reads like "14/5/9".
		String date = picker.dayText.getText().toString() + "/"
				+ picker.monthText.getText().toString() + "/"
				+ picker.yearText.getText().toString();
		showText.setText(date);
		builder.cancel();
	}
}
