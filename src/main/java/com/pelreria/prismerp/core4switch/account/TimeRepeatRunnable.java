package com.pelreria.prismerp.core4switch.account;

import android.os.Looper;

/**
 * Worker loop that posts one hour step to the UI thread every 100 ms until isRepeating is cleared.
 */
class TimeRepeatRunnable implements Runnable {
    final TimeRepeatStartListener owner;

    TimeRepeatRunnable(TimeRepeatStartListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Each long press starts a new thread, so prepare runs only once per thread.
        Looper.prepare();
        while (true) {
            owner.owner.activity.runOnUiThread(new TimeStepRunnable(this));
            // The flag is checked after posting, so at least one step is posted even if the repeat
            // was already stopped.
            if (!owner.owner.isRepeating)
                break;
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {

                e.printStackTrace();
            }
        }
    }
}
