/*
 * Renders country entries in a spinner, in both the closed spinner and its drop-down, through one
 * shared buildView. Each row shows the country name, plus the dial code in display mode 0, and a
 * flag image looked up by drawable name at runtime. Rows are recycled through CountryViewHolder
 * tags. The ActivityAddAccount constructor always uses mode 0; the ActivityProfile constructor
 * takes the mode.
 */
package com.pelreria.prismerp.core4switch.account;

import android.app.Activity;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelreria.prismerp.core4switch.ActivityAddAccount;
import com.pelreria.prismerp.core4switch.ActivityProfile;
import com.pelreria.prismerp.core4switch.R;

import java.util.ArrayList;

public class CountryAdapter extends ArrayAdapter {

	private Activity activity;
	LayoutInflater inflater;
	private ArrayList items;
	public Resources resources;
	/**
	 * Any value other than 1 behaves like 0.
	 */
	int displayMode = 0; // 0- name + dial code, 1- name only

	public CountryAdapter(ActivityAddAccount activity,
			int textViewResourceId, ArrayList items_, Resources resources) {
		super(activity, textViewResourceId, items_);
		this.activity = activity;
		items = items_;
		this.resources = resources;

		inflater = LayoutInflater.from(this.activity);
	}

	public CountryAdapter(ActivityProfile activity,
			int textViewResourceId, ArrayList items_, Resources resources,
			int displayMode) {
		super(activity, textViewResourceId, items_);
		this.displayMode = displayMode;
		this.activity = activity;
		items = items_;
		this.resources = resources;

		inflater = LayoutInflater.from(this.activity);
	}

	public View buildView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		CountryViewHolder holder;

		// Only fresh rows get a holder; a recycled row must carry a CountryViewHolder tag set
		// here, or the cast fails.
		if (convertView == null) {
			LayoutInflater inflater = activity.getLayoutInflater();
			row = inflater.inflate(R.layout.spinner_rows, null);
			holder = new CountryViewHolder();
			holder.nameView = (TextView) row.findViewById(R.id.tvCountry);
			holder.flagView = (ImageView) row.findViewById(R.id.CountryFlag);

			row.setTag(holder);

		} else {
			holder = (CountryViewHolder) row.getTag();

		}

		// Positions at or past the list size leave the row untouched, so a recycled row keeps its
		// earlier country.
		if (position < items.size()) {
			CountryItem country = (CountryItem) items.get(position);

			if (displayMode == 1) {
				holder.nameView.setText(country.getCountryName());
			} else {
				// Name and dial code are joined by one space: "Chile" with "+56" shows as "Chile
				// +56".
				holder.nameView.setText(country.getCountryName() + " "
						+ country.getDialCode());
			}
			// For example, "flag_name" resolves to
			// "com.pelreria.prismerp.core4switch:drawable/flag_name". An unknown name gives 0.
			int resId = resources.getIdentifier("com.pelreria.prismerp.core4switch:drawable/"
					+ country.getFlagDrawable(), null, null);
			holder.flagView.setImageResource(resId);
		}

		return row;
	}

	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		return buildView(position, convertView, parent);
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		return buildView(position, convertView, parent);
	}

}
