package com.pelreria.prismerp.core4switch.account;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelreria.prismerp.core4switch.R;

import java.util.Arrays;
import java.util.Calendar;

/**
 * Dialog for picking a date or a time using three up/down fields. For a date, dayText, monthText
 * and yearText hold the day, a short month name and the year. For a time, they hold the hour,
 * minute and second. The listener classes read and change these fields directly.
 */
public class DateTimePicker {

	Context context;
	Activity activity;
	
	TextView dateShowText,dayText,monthText,yearText;
	Calendar calendar;
	/**
	 * The index equals Calendar.MONTH (Jan = 0). Parsing, display and lookup all depend on this
	 * order and these exact spellings.
	 */
	String[] monthNames = new String[] { "Jan", "Feb", "Mar", "Apr",
			"May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec" };
	/**
	 * Set to true by a long press, which starts repeated steps. The next click only clears it, and
	 * that stops the repeat.
	 */
	boolean repeating = false;
	int minYear = 1600;
	int maxYear = 2400;
	
	public DateTimePicker(Context context, Activity activity) {
		this.context = context;
		this.activity = activity;
	}
	
	/**
	 * Updates day/month/year controls according to the current calendar.
	 */
	final void updateDateFields() {
		dayText.requestFocus();
		dayText.setText(String.valueOf(calendar.get(Calendar.DATE)));

		monthText.setText(monthNames[calendar.get(Calendar.MONTH)]);
		yearText.setText(String.valueOf(calendar.get(Calendar.YEAR)));
	}

	/**
	 * Applies a filter to the day field which does not allow a value above the
	 * maximum days in the current month
	 */
	final void applyDayRange() {
		try {
			// For example, February in a leap year gives 29, so the day filter accepts only 1 to
			// 29.
			int dayMaxInCurrentMonth = calendar
					.getActualMaximum(Calendar.DAY_OF_MONTH);
			dayText.setFilters(new InputFilter[] { new RangeInputFilter(this,
					1, dayMaxInCurrentMonth) });
		} catch (Exception e) {
			// On any failure, the day text is rewritten from the calendar so it matches the
			// current date.
			dayText.setText("" + calendar.get(Calendar.DATE));
			e.printStackTrace();
		}
	}
	
	public void resetCalendar() {
		// Replaces the calendar with the current moment, dropping earlier steps.
		calendar = Calendar.getInstance();
	}
	
	/**
	 * A unit of "Date" parses showText as a date; any other value starts a time pick at the
	 * current moment. The "from" rangeValue and every other value set the calendar the same way.
	 */
	public void showPicker(TextView showText, String unit,
			String rangeValue) {

		
		final Dialog builder = new Dialog(context);

		LayoutInflater inflater = activity.getLayoutInflater();

		LinearLayout ll = (LinearLayout) inflater.inflate(
				R.layout.date_picker_layout, null);
		RelativeLayout set_layout = (RelativeLayout) ll
				.findViewById(R.id.setLayoutPicker);
		RelativeLayout cancel_layout = (RelativeLayout) ll
				.findViewById(R.id.cancelLayoutPicker);
		RelativeLayout dayUpLayout = (RelativeLayout) ll
				.findViewById(R.id.dayUpLayout);
		RelativeLayout dayDownLayout = (RelativeLayout) ll
				.findViewById(R.id.dayDownLayout);
		RelativeLayout monthUpLayout = (RelativeLayout) ll
				.findViewById(R.id.monthUpLayout);
		RelativeLayout monthDownLayout = (RelativeLayout) ll
				.findViewById(R.id.monthDownLayout);
		RelativeLayout yearUpLayout = (RelativeLayout) ll
				.findViewById(R.id.yearUpLayout);
		RelativeLayout yearDownLayout = (RelativeLayout) ll
				.findViewById(R.id.yearDownLayout);

		dayText = (TextView) ll.findViewById(R.id.dayText);
		monthText = (TextView) ll.findViewById(R.id.monthText);
		yearText = (TextView) ll.findViewById(R.id.yearText);
		dateShowText = (TextView) ll.findViewById(R.id.dateShowText);

		/*
		 * Initialize the data for date
		 */
		if (unit.equals("Date")) {
			resetCalendar();

			// showText must read day/month-name/year, for example with "Mar" in the middle, which
			// maps to month index 2.
			String strDate = showText.getText().toString().trim();

			// Fewer than three parts throws ArrayIndexOutOfBoundsException. A non-numeric day or
			// year throws NumberFormatException. A middle part not found in monthNames gives an
			// index of -1.
			String[] arrDate = strDate.split("/");
			{// dd/MM/yyyy
				if (rangeValue.equals("from")) {
					calendar.set(Calendar.DATE, Integer.parseInt(arrDate[0]));
					calendar.set(Calendar.MONTH,
							Arrays.asList(monthNames).indexOf(arrDate[1]));
					calendar.set(Calendar.YEAR, Integer.parseInt(arrDate[2]));

				} else {
					calendar.set(Calendar.DATE, Integer.parseInt(arrDate[0]));
					calendar.set(Calendar.MONTH,
							Arrays.asList(monthNames).indexOf(arrDate[1]));
					calendar.set(Calendar.YEAR, Integer.parseInt(arrDate[2]));

				}
				// The fields show the parsed text exactly as it was written, not reformatted from
				// the calendar.
				dayText.setText(arrDate[0]);
				monthText.setText(arrDate[1]);
				yearText.setText(arrDate[2]);

			}

		} else {
			/*
			 * If time is selected, start from the current time
			 */

			setCurrentTime();
		}

		/*
		 * ok button clicked
		 */

		set_layout
				.setOnClickListener(new DateSetClickListener(this,showText, builder));
		/*
		 * Cancel Button is Clicked
		 */
		cancel_layout
				.setOnClickListener(new DialogCancelListener(this,builder));

		/*
		 * Listener is set for Increment of Day for Date or Hour for Time
		 */
		dayUpLayout
				.setOnLongClickListener(new DayHourIncrementStarter(this,unit));

		// Each button has a long-press starter and a click listener. A long press sets repeating
		// to true; the click that follows on release clears it.
		dayUpLayout
				.setOnClickListener(new DayHourIncrementClickListener(this,unit));

		/*
		 * Listener is set for Decrement of Day or Hour
		 */

		dayDownLayout
				.setOnLongClickListener(new DayHourDecrementStarter(this,unit));
		dayDownLayout.setOnClickListener(new DayHourDecrementClickListener(this,unit));

		/*
		 * Listener is set for Increment of Month for Date or Minute for Time
		 */

		monthUpLayout.setOnLongClickListener(new MonthMinuteIncrementStarter(this,unit));

		monthUpLayout
				.setOnClickListener(new MonthMinuteIncrementClickListener(this,unit));

		/*
		 * Listener is set for Decrement of Month for Date or Minute for Time
		 */

		monthDownLayout.setOnLongClickListener(new MonthMinuteDecrementStarter(this,unit));
		monthDownLayout.setOnClickListener(new MonthMinuteDecrementClickListener(this,unit));

		/*
		 * Listener is set for Increment of Year for Date or Second for Time
		 */

		yearUpLayout
				.setOnLongClickListener(new YearSecondIncrementStarter(this,unit));
		yearUpLayout
				.setOnClickListener(new YearSecondIncrementClickListener(this,unit));

		/*
		 * Listener is set for Decrement of Year for Date or Second for Time
		 */

		yearDownLayout
				.setOnLongClickListener(new YearSecondDecrementStarter(this,unit));
		yearDownLayout
				.setOnClickListener(new YearSecondDecrementClickListener(this,unit));

		// requestWindowFeature must come before setContentView, otherwise Android throws.
		builder.requestWindowFeature(Window.FEATURE_NO_TITLE);
		builder.setContentView(ll);
		builder.show();
	}
	
	/**
	 * Set current Time in TimePicker
	 */
	void setCurrentTime() {
		// In time mode the day field holds the hour in 24-hour form, the month field the minute
		// and the year field the second.
		calendar = Calendar.getInstance();
		dayText.setText(String.valueOf(calendar.get(Calendar.HOUR_OF_DAY)));

		monthText.setText(String.valueOf(calendar.get(Calendar.MINUTE)));
		yearText.setText(String.valueOf(calendar.get(Calendar.SECOND)));
		
	}
	
	/**
	 *  Updates hour/minute/second controls according to the current calendar.
	 */
	void updateTimeFields() {
		dayText.requestFocus();
		dayText.setText(String.valueOf(calendar.get(Calendar.HOUR_OF_DAY)));

		monthText.setText(String.valueOf(calendar.get(Calendar.MINUTE)));
		yearText.setText(String.valueOf(calendar.get(Calendar.SECOND)));
	}

}
