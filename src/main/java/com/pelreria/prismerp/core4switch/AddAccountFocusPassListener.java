/*
 * One link in the add-account form's keyboard chain, sending the cursor on to the password field
 * when Next is pressed.
 */
package com.pelreria.prismerp.core4switch;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class AddAccountFocusPassListener implements TextView.OnEditorActionListener
	{
	final ActivityAddAccount activity;
	
	AddAccountFocusPassListener(ActivityAddAccount activity)
		{
		this.activity = activity;
		}
	
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
		{
		// Next moves focus to passInput; returning false leaves the action unconsumed for default
		// handling.
		if (actionId == EditorInfo.IME_ACTION_NEXT)
			{
			// passInput must already be set when Next arrives, or this call throws.
			activity.passInput.requestFocus();
			}
		return false;
		}
	}
