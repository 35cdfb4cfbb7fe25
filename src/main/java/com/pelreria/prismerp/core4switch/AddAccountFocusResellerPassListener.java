/*
 * One link in the reseller form's keyboard chain, sending the cursor on to the reseller password
 * field when Next is pressed.
 */
package com.pelreria.prismerp.core4switch;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class AddAccountFocusResellerPassListener implements TextView.OnEditorActionListener
	{
	final ActivityAddAccount activity;
	
	AddAccountFocusResellerPassListener(ActivityAddAccount activity)
		{
		this.activity = activity;
		}
	
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
		{
		// Next moves focus to rPassInput; returning false leaves the action unconsumed for default
		// handling.
		if (actionId == EditorInfo.IME_ACTION_NEXT)
			{
			// rPassInput must already be set when Next arrives, or this call throws.
			activity.rPassInput.requestFocus();
			}
		return false;
		}
	}
