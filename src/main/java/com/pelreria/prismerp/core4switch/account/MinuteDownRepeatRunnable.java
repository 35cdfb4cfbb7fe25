/*
 * Background loop that posts a MinuteDownStepRunnable to the UI thread every 100 ms while
 * isRepeating stays set.
 */
package com.pelreria.prismerp.core4switch.account;

import android.os.Looper;

class MinuteDownRepeatRunnable implements Runnable {
    final MinuteDownLongClickListener listener;

    MinuteDownRepeatRunnable(MinuteDownLongClickListener listener) {
        this.listener = listener;
    }

    public void run() {
        Looper.prepare();
        while (true) {
            // Posting happens before the check, so one final minute step can land after the flag
            // is cleared during a sleep.
            listener.owner.activity.runOnUiThread(new MinuteDownStepRunnable(this));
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
