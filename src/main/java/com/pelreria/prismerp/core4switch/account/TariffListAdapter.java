/*
 * Binds a list of Tariff objects to rows of the view_tariff_item layout. Each getView call
 * inflates a new row, casts the item at that position to Tariff and fills four text views with its
 * number, name, minimal duration and duration. getCount and getItemId work from the list held
 * here.
 */
package com.pelreria.prismerp.core4switch.account;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.pelreria.prismerp.core4switch.R;

import java.util.ArrayList;

public class TariffListAdapter extends ArrayAdapter {

	/**
	 * The same list is also given to the superclass, and getCount reads its size directly.
	 */
	private ArrayList items;

	private final Context context;

	public TariffListAdapter(Context context, ArrayList values) {
		super(context, R.layout.view_tariff_item, values);
		this.context = context;
		this.items = values;
	}

	public int getCount() {
		return items.size();
	}

	/**
	 * The position is used as the id, so ids shift if items are inserted or removed.
	 */
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View rowView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A fresh row replaces the incoming rowView on every call, so no values carry over from a
		// recycled row.
		rowView = inflater.inflate(R.layout.view_tariff_item, parent, false);
		TextView txtNumber = (TextView) rowView.findViewById(R.id.txtNumber);
		TextView txtTariffName = (TextView) rowView.findViewById(R.id.txtTariffName);
		TextView txtMinimalDuration = (TextView) rowView.findViewById(R.id.txtMinimalDuration);
		TextView txtDuration = (TextView) rowView.findViewById(R.id.txtDuration);
		
		// Concatenating the int with a String keeps setText from reading it as a string resource
		// id. Every item must be a Tariff, or the cast throws ClassCastException.
		txtNumber.setText((""+((Tariff)items.get(position)).getNumber()));
		txtTariffName.setText((((Tariff)items.get(position)).getName()));
		txtMinimalDuration.setText((((Tariff)items.get(position)).getMinimalDuration()));
		txtDuration.setText((((Tariff)items.get(position)).getDuration()));
		return rowView;
	}

}
