/*
 * Shows a dialog for picking hours and minutes, seeded from the "H:M" text of a target view. When
 * set is pressed, "hour:minute" is written back. Each button gets its own listener object with
 * this helper as owner, and these listeners share its fields: the hour and minute text views, the
 * calendar and isRepeating. showTimePicker must run first, because it assigns hourText, minuteText
 * and calendar, and setTimeText throws NullPointerException before then.
 */
package com.pelreria.prismerp.core4switch.account;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelreria.prismerp.core4switch.R;

import java.util.Calendar;

public class TimePickerHelper {
    /**
     * Reassigned on each showTimePicker call, so listeners of an older dialog that is still open
     * would read the newest views.
     */
    TextView hourText, minuteText, titleText;
    Calendar calendar;
    /**
     * Set by a long press on a step control and cleared by the next click on one, or by set or
     * cancel, which stops the repeat thread.
     */
    boolean isRepeating = false;

    Context context;
    Activity activity;

    public TimePickerHelper(Context context, Activity activity) {

        this.context = context;
        this.activity = activity;
    }

    void initCalendar() {
        // A new calendar starts at the current time. showTimePicker then overwrites hour and
        // minute and keeps the date and seconds from now.
        calendar = Calendar.getInstance();
    }

    /**
     * Pads each part to two digits only when it has one digit: hour 7 and minute 5 show as "07"
     * and "05", while 12 and 30 stay unchanged.
     */
    void setTimeText(int hour, int min) {
        if (String.valueOf(hour).length() == 1) {
            hourText.setText("0" + String.valueOf(hour));
        } else {
            hourText.setText(String.valueOf(hour));
        }
        if (String.valueOf(min).length() == 1) {
            minuteText.setText("0" + String.valueOf(min));

        } else {
            minuteText.setText(String.valueOf(min));
        }
    }

    /**
     * showText must hold "H:M" text. Without a colon the split throws
     * ArrayIndexOutOfBoundsException, and non-numeric parts throw NumberFormatException.
     */
    public void showTimePicker(final TextView showText, final String rangeValue) {
        final Dialog dlg = new Dialog(context);
        LinearLayout dateTimePanel = (LinearLayout) activity
                .getLayoutInflater().inflate(R.layout.time_picker_layout, null);
        RelativeLayout setLayout = (RelativeLayout) dateTimePanel.findViewById(R.id.setLayoutPicker);
        RelativeLayout cancelLayout = (RelativeLayout) dateTimePanel.findViewById(R.id.cancelLayoutPicker);
        // The ids named for day and month serve as the hour and minute controls.
        RelativeLayout hourUpLayout = (RelativeLayout) dateTimePanel.findViewById(R.id.dayUpLayout);
        RelativeLayout hourDownLayout = (RelativeLayout) dateTimePanel.findViewById(R.id.dayDownLayout);
        RelativeLayout minUpLayout = (RelativeLayout) dateTimePanel.findViewById(R.id.monthUpLayout);
        RelativeLayout minDownLayout = (RelativeLayout) dateTimePanel.findViewById(R.id.monthDownLayout);
        hourText = (TextView) dateTimePanel.findViewById(R.id.dayText);
        minuteText = (TextView) dateTimePanel.findViewById(R.id.monthText);
        titleText = (TextView) dateTimePanel.findViewById(R.id.dateShowText);
        initCalendar();
        titleText.setText("Select Time (HH:MM)");
        // Text such as "9:30" splits into "9" and "30", which are shown unpadded. "9:30:15" uses
        // only its first two parts.
        String time = showText.getText().toString().trim();
        String[] timedate = time.split(":");
        final String hournew = timedate[0];
        final String minnew = timedate[1];
        hourText.setText(hournew);
        minuteText.setText(minnew);
        // rangeValue must not be null. Both branches seed the calendar the same way, from the
        // parsed hour and minute.
        if (rangeValue.equals("from")) {
            calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hournew));
            calendar.set(Calendar.MINUTE, Integer.parseInt(minnew));

        } else {


            calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hournew));
            calendar.set(Calendar.MINUTE, Integer.parseInt(minnew));

        }


        // Each listener receives this helper so it can read and change the shared fields.
        setLayout.setOnClickListener(new TimePickerOkListener(this, showText, dlg));

        cancelLayout.setOnClickListener(new TimePickerCancelListener(this, dlg));

        hourUpLayout.setOnLongClickListener(new HourUpLongClickListener(this));

        hourUpLayout.setOnClickListener(new HourUpClickListener(this));
        hourDownLayout.setOnLongClickListener(new HourDownLongClickListener(this));
        hourDownLayout.setOnClickListener(new HourDownClickListener(this));

        minUpLayout.setOnLongClickListener(new MinuteUpLongClickListener(this));

        minUpLayout.setOnClickListener(new MinuteUpClickListener(this));


        minDownLayout.setOnLongClickListener(new MinuteDownLongClickListener(this));

        minDownLayout.setOnClickListener(new MinuteDownClickListener(this));

        // requestWindowFeature must come before setContentView, or the platform throws
        // AndroidRuntimeException.
        dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dlg.setContentView(dateTimePanel);
        dlg.show();
    }
}
