/*
 * Long-press handler that sets isRepeating and starts a MinuteDownRepeatRunnable thread. Returning
 * false lets the click on release run, and that click ends the repeat.
 */
package com.pelreria.prismerp.core4switch.account;

import android.view.View;

class MinuteDownLongClickListener implements View.OnLongClickListener {
    final TimePickerHelper owner;

    MinuteDownLongClickListener(TimePickerHelper owner) {
        this.owner = owner;
    }

    @Override
    public boolean onLongClick(View v) {
        owner.isRepeating = true;
        Thread t = new Thread(new MinuteDownRepeatRunnable(this));
        t.start();
        return false;
    }
}
