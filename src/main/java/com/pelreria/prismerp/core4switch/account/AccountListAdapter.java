/*
 * Builds one list row per saved account, showing its name, its brand and a user-type label worked
 * out from its type and group strings. The adapter keeps the list it was given and reads it
 * directly in getCount and getView. Every element must be a SavedAccount, or the cast in getView
 * fails.
 */
package com.pelreria.prismerp.core4switch.account;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelreria.prismerp.core4switch.R;

import java.util.ArrayList;

public class AccountListAdapter extends ArrayAdapter

{

	private final Context context;
	private final ArrayList items;

	public AccountListAdapter(Context context, ArrayList items)

	{
		super(context, R.layout.add_account, items);
		this.context = context;
		this.items = items;

	}

	@Override
	public int getCount()

	{
		// The count comes from the list passed to the constructor.
		return items.size();
	}

	@Override
	public long getItemId(int arg0)

	{
		// The position is used as the id, so an item's id changes when it moves in the list.
		return arg0;
	}

	

	@Override
	public View getView(int position, View convertView, ViewGroup parent)

	{

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// A new row is inflated on every call and convertView is ignored, so each row starts from
		// the layout's defaults.
		View rowView = inflater.inflate(R.layout.add_account, parent, false);

		ImageView image = (ImageView) rowView.findViewById(R.id.imgDefault);

		TextView txtName = (TextView) rowView.findViewById(R.id.txtUserName);

		TextView txtUserType = (TextView) rowView
				.findViewById(R.id.txtUserType);

		TextView txtBrand = (TextView) rowView.findViewById(R.id.txtBrand);

		
		SavedAccount account = (SavedAccount) items.get(position);
		
			// An image is set only when the default image is requested; otherwise the row keeps
			// whatever image the layout supplies.
			if (account.isUseDefaultImage())

			{

				image.setImageResource(R.drawable.ico_deafult);

			}

		// The label stays null for any pair not listed, for example type "endpoint" with group
		// "2", and the type text view is then shown empty.
		String userType = null;
		// getType() and group must not be null, since equals is called on them.
		if (account.getType().equals("endpoint")) {
			if (account.group.equals("0")) {
				userType = "GW Clients";
			} else if (account.group.equals("1")) {
				userType = "Gk/Register Clients";
			}

		} else if (account.getType().equals("reseller")) {

			if (account.group.equals("1")) {
				userType = "Resellers 1";
			} else if (account.group.equals("2")) {
				userType = "Resellers 2";
			} else if (account.group.equals("3")) {
				userType = "Resellers 3";
			} else if (account.group.equals("4")) {
				userType = "Resellers 4";
			} else if (account.group.equals("5")) {
				userType = "Resellers 5";
			}

		} else if (account.getType().equals("admin")) {
			userType = "Admin";
		}

		txtName.setText(account.getName());
		txtUserType.setText(userType);
		txtBrand.setText(account.getBrand());

		return rowView;
	}

}
