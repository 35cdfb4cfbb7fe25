/*
 * Turns a "day/month-abbreviation/year" string into "year-MM-dd", padding the month and a
 * one-character day with a leading zero.
 */
package com.pelreria.prismerp.core4switch.account;

public class DateConverter

{

	/**
	 * A name's index plus one is its month number; the match is case-sensitive, so "mar" is not
	 * found.
	 */
	static String MONTH_NAMES[] = { "Jan", "Feb", "Mar", "Apr", "May", "Jun",

	"Jul", "Aug", "Sep", "Oct", "Nov", "Dec" };

	// Converts "d/MMM/yyyy" to "yyyy-MM-dd"; returns null for an unknown month name
	public static String toIsoDate(String date) {
		
		// At least three slash-separated parts are needed, or reading dd[1] or dd[2] throws.
		String[] dd = date.split("/");

		int monthNo = 0;

		for (int i = 0; i < MONTH_NAMES.length; i++) {

			if (dd[1].equals(MONTH_NAMES[i])) {
				monthNo = i + 1;

			}
		}

		String temp = null;
		if (monthNo != 0) {
			// For example, "7/Mar/Y" gives month 3 and becomes Y-03-07, while "15/Nov/Y" becomes
			// Y-11-15.
			if (monthNo < 10) {

				if (dd[0].length() <= 1) {
					temp = dd[2] + "-" + "0" + String.valueOf(monthNo) + "-"
							+ "0" + dd[0];

				} else {
					temp = dd[2] + "-" + "0" + String.valueOf(monthNo) + "-"
							+ dd[0];

				}

			} else {
				if (dd[0].length() <= 1) {
					temp = dd[2] + "-" + String.valueOf(monthNo) + "-" + "0"
							+ dd[0];

				} else {
					temp = dd[2] + "-" + String.valueOf(monthNo) + "-" + dd[0];

				}

			}
			System.out.println("---------temp--------" + temp);
		}
		return temp;

	}

}
