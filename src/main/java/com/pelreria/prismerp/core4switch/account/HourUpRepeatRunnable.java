/*
 * Background loop that never touches the views itself. It only queues step tasks onto the UI
 * thread through the owner's activity.
 */
package com.pelreria.prismerp.core4switch.account;

import android.os.Looper;

/**
 * Worker loop that posts one hour step to the UI thread every 100 ms until isRepeating is cleared.
 */
class HourUpRepeatRunnable implements Runnable {
    final HourUpLongClickListener listener;

    HourUpRepeatRunnable(HourUpLongClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // Each long press starts a new thread, so prepare runs only once per thread.
        Looper.prepare();
        while (true) {
            // Each pass queues a new step object, and the queued steps run one at a time, in
            // order.
            listener.owner.activity.runOnUiThread(new HourUpStepRunnable(this));
            // The flag is checked after posting, so at least one step is posted even if the repeat
            // was already stopped.
            if (!listener.owner.isRepeating)
                break;
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {

                // An interrupt only cuts the pause short and is printed; the flag alone ends the
                // loop.
                e.printStackTrace();
            }
        }
    }
}
