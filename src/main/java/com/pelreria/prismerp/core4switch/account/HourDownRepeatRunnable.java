/*
 * Background loop that posts an HourDownStepRunnable to the activity's UI thread every 100 ms,
 * where the calendar is changed, until isRepeating is cleared.
 */
package com.pelreria.prismerp.core4switch.account;

import android.os.Looper;

class HourDownRepeatRunnable implements Runnable {
    final HourDownLongClickListener listener;

    HourDownRepeatRunnable(HourDownLongClickListener listener) {
        this.listener = listener;
    }

    public void run() {
        Looper.prepare();
        while (true) {
            // A step is posted before the flag is checked, so one more hour can be subtracted
            // after the flag clears during a sleep.
            listener.owner.activity.runOnUiThread(new HourDownStepRunnable(this));
            if (listener.owner.isRepeating) {
                try {
                    Thread.sleep(100);

                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } else break;
        }
    }
}
