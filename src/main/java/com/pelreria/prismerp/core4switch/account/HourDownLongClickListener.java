/*
 * Long-press handler that sets the shared isRepeating flag and starts an HourDownRepeatRunnable
 * thread. Returning false lets the click on release run, and that click clears the flag.
 */
package com.pelreria.prismerp.core4switch.account;

import android.view.View;

class HourDownLongClickListener implements View.OnLongClickListener {
    final TimePickerHelper owner;

    HourDownLongClickListener(TimePickerHelper owner) {
        this.owner = owner;
    }

    @Override
    public boolean onLongClick(View v) {
        owner.isRepeating = true;
        Thread t = new Thread(new HourDownRepeatRunnable(this));
        t.start();
        return false;
    }
}
