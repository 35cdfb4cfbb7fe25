/*
 * One link in the reseller form's keyboard chain, sending the cursor on to the reseller call-limit
 * field when Next is pressed.
 */
package com.pelreria.prismerp.core4switch;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class AddAccountFocusResellerCallLimitListener implements TextView.OnEditorActionListener
	{
	final ActivityAddAccount activity;
	
	AddAccountFocusResellerCallLimitListener(ActivityAddAccount activity)
		{
		this.activity = activity;
		}
	
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
		{
		// Next moves focus to rCallLimitInput; returning false leaves the action unconsumed for
		// default handling.
		if (actionId == EditorInfo.IME_ACTION_NEXT)
			{
			// rCallLimitInput must already be set when Next arrives, or this call throws.
			activity.rCallLimitInput.requestFocus();
			}
		return false;
		}

	}
