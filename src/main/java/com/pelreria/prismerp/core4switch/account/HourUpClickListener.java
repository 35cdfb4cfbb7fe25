/*
 * Tap handler that adds one hour to the shared TimePickerHelper calendar and shows the result;
 * hour 23 rolls over to hour 0 of the next day.
 */
package com.pelreria.prismerp.core4switch.account;

import android.util.Log;
import android.view.View;

import java.util.Calendar;

class HourUpClickListener implements View.OnClickListener {
    final TimePickerHelper owner;

    HourUpClickListener(TimePickerHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // When isRepeating is set, the tap only clears the flag and leaves the time unchanged.
        if (!owner.isRepeating) {
            try {
                owner.calendar.add(Calendar.HOUR_OF_DAY, 1);
                owner.setTimeText(owner.calendar.get(Calendar.HOUR_OF_DAY), owner.calendar.get(Calendar.MINUTE));
            } catch (Exception ex) {
                Log.e("", ex.toString());
            }
        } else owner.isRepeating = false;
    }
}
