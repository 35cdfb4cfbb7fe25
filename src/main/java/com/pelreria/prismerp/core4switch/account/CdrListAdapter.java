/*
 * Turns a list of call records into list rows, one per CdrRecord. getView inflates
 * client_cdr_list_item and copies number, date, destination, duration and cost into the row's five
 * text views as plain strings. The list is a raw ArrayList, so every element must be a CdrRecord
 * or the cast fails when its row is drawn.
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

public class CdrListAdapter extends ArrayAdapter{
	
	private final Context context;
	private final ArrayList cdrRecords;
	
	public CdrListAdapter(Context context, 	ArrayList cdrRecords) {
		super(context, R.layout.client_cdr_list_item, cdrRecords);
		this.context = context;
		this.cdrRecords = cdrRecords;
	}
	
	/**
	 * Counts from the list held here, which is the same list passed to the superclass.
	 */
	public int getCount() {
		return cdrRecords.size();
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * A fresh row is inflated on every call; convertView is not reused.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View rowView = inflater.inflate(R.layout.client_cdr_list_item, parent,
				false);
		
		TextView txtNr = (TextView) rowView.findViewById(R.id.txtNumber);
		TextView txtDate = (TextView) rowView.findViewById(R.id.txtDate);
		TextView txtDest = (TextView) rowView.findViewById(R.id.txtDestination);
		TextView txtDur = (TextView) rowView.findViewById(R.id.txtDuration);
		TextView txtCost = (TextView) rowView.findViewById(R.id.txtCost);
		txtNr.setText(((CdrRecord) cdrRecords.get(position)).getNumber());
		txtDate.setText(((CdrRecord) cdrRecords.get(position)).getDate());
		txtDest.setText(((CdrRecord) cdrRecords.get(position)).getDestination());
		txtDur.setText(((CdrRecord) cdrRecords.get(position)).getDuration());
		txtCost.setText(((CdrRecord) cdrRecords.get(position)).getCost());

		return rowView;
	}


}
