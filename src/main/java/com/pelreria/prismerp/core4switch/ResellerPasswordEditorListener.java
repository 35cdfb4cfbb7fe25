/*
 * Makes the keyboard's Done key do the same as tapping the apply row on the reseller child
 * password screen, by calling the activity's onClick with that layout.
 */
package com.pelreria.prismerp.core4switch;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class ResellerPasswordEditorListener implements TextView.OnEditorActionListener
	{
	final Activity_Reseller_Child_Password_Change activity;
	
	ResellerPasswordEditorListener(Activity_Reseller_Child_Password_Change activity)
		{
		this.activity = activity;
		}
	
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
		{
		if (actionId == EditorInfo.IME_ACTION_DONE)
			{
			activity.onClick(activity.applyLayout);
			}
		// Returning false leaves the action unconsumed, so the default handling for Done still
		// takes place after the apply.
		return false;
		}
	}
