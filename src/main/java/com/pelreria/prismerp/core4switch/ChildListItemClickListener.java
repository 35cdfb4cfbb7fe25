/*
 * Handles a tap on a row of the child client list. It records the tapped AccountRecord in the
 * static ActivityChildList.selectedClient. It reads the login and password shown in that row and
 * opens ResellerClientDialog with them, plus the client's status, id and the activity's client
 * type. The one exception is an admin viewing the admin list, where a tap does nothing.
 */
package com.pelreria.prismerp.core4switch;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.pelreria.prismerp.core4switch.account.AccountRecord;
import com.pelreria.prismerp.core4switch.account.AppSession;
import com.pelreria.prismerp.core4switch.account.ResellerClientDialog;

class ChildListItemClickListener implements AdapterView.OnItemClickListener
	{
	final ActivityChildList activity;

	ChildListItemClickListener(ActivityChildList activity)
		{
		this.activity = activity;
		}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
		{
		// userType and editTarget must be non-null here, because equals is called on them
		// directly.
		if (AppSession.userType.equals("admin"))
			{
			// Only admins viewing the admin list skip the dialog. Every other case, whether admin
			// or not, takes the same path below.
			if(ActivityChildList.editTarget.equals("adminList"))
				{
				// Nothing to do....
				}
			else
				{
				TextView usernameText = ((TextView) view.findViewById(R.id.txtLogin));
				TextView passwordText = ((TextView) view.findViewById(R.id.txtPass));
				// The record is taken from the adapter by position, but the login and password are
				// read from the row's TextViews, so the dialog shows the on-screen text.
				ActivityChildList.selectedClient = ((AccountRecord) parent.getItemAtPosition(position));
				String clientId = ActivityChildList.selectedClient.getClientId();
				String status = ActivityChildList.selectedClient.getStatus();
				(new ResellerClientDialog(activity, activity.activity)).showClientOptions(usernameText.getText().toString(), passwordText.getText().toString(), status, clientId, activity.clientType);		
				}
			}
		else
			{
			TextView usernameText = ((TextView) view.findViewById(R.id.txtLogin));
			TextView passwordText = ((TextView) view.findViewById(R.id.txtPass));
			ActivityChildList.selectedClient = ((AccountRecord) parent.getItemAtPosition(position));
			String clientId = ActivityChildList.selectedClient.getClientId();
			String status = ActivityChildList.selectedClient.getStatus();
			(new ResellerClientDialog(activity, activity.activity)).showClientOptions(usernameText.getText().toString(), passwordText.getText().toString(), status, clientId, activity.clientType);		
			}
		}
	}
