/*
 * Worker loop behind holding a year-up or second-up button. unit is passed to every task it posts,
 * and the owner's repeating flag is the only way out.
 */
package com.pelreria.prismerp.core4switch.account;

import android.os.Looper;

class YearSecondIncrementLoop implements Runnable {

	final YearSecondIncrementStarter starter;
	private final String unit;

	YearSecondIncrementLoop(YearSecondIncrementStarter starter, String unit) {
		super();
		this.starter = starter;
		this.unit = unit;

	}

	@Override
	public void run() {
		// Each long press runs this on a new thread, so prepare is called once per thread.
		Looper.prepare();
		// Posts one year or second step to the UI thread, then checks repeating. A hold therefore
		// always steps at least once before it stops.
		do {
			Runnable action = new YearSecondIncrementTask(this,unit);
			starter.owner.activity.runOnUiThread(action);

			if (starter.owner.repeating) {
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
