package com.pelreria.prismerp.core4switch.account;

import android.view.View;
import android.view.View.OnLongClickListener;

class DateRepeatStartListener implements
		OnLongClickListener {

	final DateTimePicker picker;
	private final String TypeFlag;

	DateRepeatStartListener(DateTimePicker picker,
			String typeFlag) {
		super();
		this.picker = picker;
		TypeFlag = typeFlag;

	}

	@Override
	public boolean onLongClick(View v) {
		picker.repeating = true;
		Thread t = new Thread(new DateRepeatRunnable(this,TypeFlag));
		t.start();
		// Returning false lets the click on release fire as well. That click clears repeating,
		// which ends the repeat loop.
		return false;
	}


	
	
}
