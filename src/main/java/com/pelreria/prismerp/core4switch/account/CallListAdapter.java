/*
 * Binds a list of CallRecord objects to rows of the active_call_list_layout layout for a list
 * view. Each getView call inflates a new row, casts the item at that position to CallRecord and
 * copies its number, login, date, duration and destination into five text views. The row count and
 * ids come straight from the list held here.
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

public class CallListAdapter extends ArrayAdapter {

	/**
	 * The same list is also given to the superclass, and getCount reads its size directly.
	 */
	private ArrayList items;

	private final Context context;

	public CallListAdapter(Context context, ArrayList items) {
		super(context, R.layout.active_call_list_layout, items);
		this.context = context;
		this.items=items;
	}

	public int getCount() {
		return items.size();
	}

	/**
	 * The row position doubles as the id, so an id follows the position, not the record.
	 */
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View rowView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The incoming rowView is replaced by a fresh inflation on every call, so no row state
		// carries over between positions; attachToRoot false leaves adding the row to the list
		// view.
		rowView = inflater.inflate(R.layout.active_call_list_layout, parent, false);
		TextView txtNR = (TextView) rowView.findViewById(R.id.txtNR);
		TextView txtLogin = (TextView) rowView.findViewById(R.id.txtLogin);
		TextView txtDate = (TextView) rowView.findViewById(R.id.txtDate);
		TextView txtDuration = (TextView) rowView.findViewById(R.id.txtDuration);
		TextView txtDest = (TextView) rowView.findViewById(R.id.txtDest);

		// Concatenating the int with a String keeps setText from reading it as a string resource
		// id. Every item must be a CallRecord, or the cast throws.
		txtNR.setText((""+((CallRecord)items.get(position)).getNumber()));
		txtLogin.setText((((CallRecord)items.get(position)).getLogin()));
		txtDate.setText((((CallRecord)items.get(position)).getDate()));
		txtDuration.setText((((CallRecord)items.get(position)).getDuration()));
		txtDest.setText((((CallRecord)items.get(position)).getDestination()));
		return rowView;
	}

}
