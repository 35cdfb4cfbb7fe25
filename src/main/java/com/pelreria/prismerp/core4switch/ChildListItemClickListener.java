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
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3)
		{
		// AppSession.userType and editTarget must be non-null or equals throws. Admins get no
		// action in "adminList" mode; every other case shows the client options for the tapped
		// row.
		if (AppSession.userType.equals("admin"))
			{
			if(ActivityChildList.editTarget.equals("adminList"))
				{
				// Nothing to do....
				}
			else
				{
				TextView usernameText = ((TextView) arg1.findViewById(R.id.txtLogin));
				TextView passwordText = ((TextView) arg1.findViewById(R.id.txtPass));
				TextView statusText = ((TextView) arg1.findViewById(R.id.txtStatus));
				String statusString = "";
				String status = "";
				// The static field keeps the tapped record after this handler returns and is
				// overwritten on every tap.
				ActivityChildList.clientListHolder = ((AccountRecord) arg0.getItemAtPosition(arg2));
				statusString = ActivityChildList.clientListHolder.getLabel();
				status = ActivityChildList.clientListHolder.getStatus();
				(new ResellerClientDialog(activity, activity.activity)).showClientOptions(usernameText.getText().toString(), passwordText.getText().toString(), status, statusString, activity.clientType);		
				}
			}
		else
			{
			// Non-admin users take the same path that admins take outside "adminList".
			TextView usernameText = ((TextView) arg1.findViewById(R.id.txtLogin));
			TextView passwordText = ((TextView) arg1.findViewById(R.id.txtPass));
			TextView statusText = ((TextView) arg1.findViewById(R.id.txtStatus));
			String statusString = "";
			String status = "";
			ActivityChildList.clientListHolder = ((AccountRecord) arg0.getItemAtPosition(arg2));
			statusString = ActivityChildList.clientListHolder.getLabel();
			status = ActivityChildList.clientListHolder.getStatus();
			(new ResellerClientDialog(activity, activity.activity)).showClientOptions(usernameText.getText().toString(), passwordText.getText().toString(), status, statusString, activity.clientType);		
			}
		}
	}
