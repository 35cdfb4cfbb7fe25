package com.pelreria.prismerp.core4switch.account;

import android.os.Looper;

class DateRepeatRunnable implements Runnable {

	final DateRepeatStartListener listener;
	private final String TypeFlag;

	DateRepeatRunnable(DateRepeatStartListener listener, String typeFlag) {
		super();
		this.listener = listener;
		TypeFlag = typeFlag;

	}

	@Override
	public void run() {
		Looper.prepare();
		// Posts one year or second step to the UI thread, then checks repeating. A hold therefore
		// always steps at least once before it stops.
		do {
			Runnable action = new YearSecondIncrementTask(this,TypeFlag);
			listener.picker.activity.runOnUiThread(action);

			if (listener.picker.repeating) {
				try {
					// A 100 ms pause gives roughly ten steps a second while the button is held.
					Thread.sleep(100);
				} catch (InterruptedException e) {

					e.printStackTrace();
				}
			} else {
				return;
			}

		} while (true);
	}

}
