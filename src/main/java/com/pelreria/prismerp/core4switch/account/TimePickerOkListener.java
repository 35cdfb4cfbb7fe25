/*
 * Set handler for the time picker. It joins the helper's hour and minute texts with a colon,
 * writes the result to the target view, clears isRepeating and cancels the dialog.
 */
package com.pelreria.prismerp.core4switch.account;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

class TimePickerOkListener implements View.OnClickListener {
    final TimePickerHelper owner;
    private final Dialog dlg;
    private final TextView showText;

    TimePickerOkListener(TimePickerHelper owner, TextView showText, Dialog dlg) {
        this.owner = owner;
        this.showText = showText;
        this.dlg = dlg;
    }

    @Override
    public void onClick(View v) {
        // Reads the displayed text, not the calendar, so padding is whatever the views hold. For
        // example, "9" and "05" give "9:05".
        String time = owner.hourText.getText().toString() + ":" + owner.minuteText.getText().toString();
        showText.setText(time);
        owner.isRepeating = false;

        dlg.cancel();
    }
}
