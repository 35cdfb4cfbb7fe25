/*
 * Tap handler that moves the shared TimePickerHelper calendar back one hour and shows the new hour
 * and minute.
 */
package com.pelreria.prismerp.core4switch.account;

import android.util.Log;
import android.view.View;

import java.util.Calendar;

class HourDownClickListener implements View.OnClickListener {
    final TimePickerHelper owner;

    HourDownClickListener(TimePickerHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // After a long press sets isRepeating, the release still delivers this click. The click
        // then only clears the flag, which stops the repeat thread, and takes no extra step.
        if (!owner.isRepeating) {
            try {
                // Going below hour 0 moves the date back a day, so 00:15 becomes 23:15.
                owner.calendar.add(Calendar.HOUR_OF_DAY, -1);
                owner.setTimeText(owner.calendar.get(Calendar.HOUR_OF_DAY), owner.calendar.get(Calendar.MINUTE));
            } catch (Exception ex) {
                Log.e("", ex.toString());
            }
        } else owner.isRepeating = false;
    }
}
