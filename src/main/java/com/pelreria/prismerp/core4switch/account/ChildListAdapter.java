/*
 * Turns a caller-owned list of account records into rows of child_list_item_layout. getCount reads
 * the list's size, getItemId is the position, and getView fills five text views from the record at
 * that position. The adapter keeps the caller's list reference rather than a snapshot, so later
 * changes to that list are what it reads.
 */
package com.pelreria.prismerp.core4switch.account;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.pelreria.prismerp.core4switch.R;

import java.util.ArrayList;

/**
 * One row per AccountRecord. Items in accounts must be AccountRecord, or the casts throw
 * ClassCastException.
 */
public class ChildListAdapter extends ArrayAdapter {

	private final Context context;
	private final ArrayList accounts;
	int inactiveIconRes = R.drawable.inactive;
	int activeIconRes = R.drawable.active;
	public ChildListAdapter(Context context, ArrayList accounts) {
		super(context, R.layout.child_list_item_layout, accounts);
		this.context = context;
		this.accounts = accounts;
	}

	/**
	 * An empty list gives zero rows, so getView is never asked for a position.
	 */
	public int getCount() {
		return accounts.size();
	}
	
	/**
	 * Ids are just positions, so they change if the list is reordered.
	 */
	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is never reused, so every call inflates a new row.
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Passed false because the list view adds the returned row itself.
		View rowView = inflater.inflate(R.layout.child_list_item_layout, parent,false);
		
		TextView txtNR = (TextView) rowView.findViewById(R.id.txtNR);
		TextView txtLogin = (TextView) rowView.findViewById(R.id.txtLogin);
		TextView txtPswd = (TextView) rowView.findViewById(R.id.txtPass);
		TextView txtStat = (TextView) rowView.findViewById(R.id.txtStatus);
		TextView txtBal = (TextView) rowView.findViewById(R.id.txtBal);
		
		// Exact, case-sensitive match on "Inactive". A null status throws NullPointerException
		// here. Each row is freshly inflated, so the red color never carries over to another row.
		if(((AccountRecord)accounts.get(position)).getStatus().equals("Inactive"))
		{
			txtStat.setTextColor(Color.RED);
		}

		// The record is fetched and cast again for each field, and every read hits the same
		// element.
		txtNR.setText(((AccountRecord) accounts.get(position)).getRecordNumber());
		txtLogin.setText(((AccountRecord) accounts.get(position)).getLogin());
		// The literal string "null" is shown as "--". A Java null password throws
		// NullPointerException instead.
		if(((AccountRecord)accounts.get(position)).getPassword().equals("null")){
			txtPswd.setText("--");
		}else{
			txtPswd.setText(((AccountRecord)accounts.get(position)).getPassword());
		}
		txtBal.setText(((AccountRecord)accounts.get(position)).getBalance());
		// Set after the color check above, which changes only the color and never the text.
		txtStat.setText(((AccountRecord)accounts.get(position)).getStatus());

		return rowView;
	}
}
