/*
 * Caches a spinner row's name and flag views as the row's tag.
 */
package com.pelreria.prismerp.core4switch.account;

import android.widget.ImageView;
import android.widget.TextView;

class CountryViewHolder {
	TextView nameView;
	ImageView flagView;
}
