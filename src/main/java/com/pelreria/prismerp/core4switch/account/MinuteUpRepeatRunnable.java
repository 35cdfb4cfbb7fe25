/*
 * Background loop that posts a MinuteUpStepRunnable to the activity's UI thread every 100 ms while
 * isRepeating stays set.
 */
package com.pelreria.prismerp.core4switch.account;

import android.os.Looper;

class MinuteUpRepeatRunnable implements Runnable {
    final MinuteUpLongClickListener listener;

    MinuteUpRepeatRunnable(MinuteUpLongClickListener listener) {
        this.listener = listener;
    }

    public void run() {
        Looper.prepare();
        while (true) {
            // Posting happens before the flag check, so one last minute may be added after the
            // flag clears.
            listener.owner.activity.runOnUiThread(new MinuteUpStepRunnable(this));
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
