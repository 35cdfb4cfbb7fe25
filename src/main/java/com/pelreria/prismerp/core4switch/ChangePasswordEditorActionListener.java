/*
 * Pressing the keyboard's Done action on a ChangePassword field runs the same code as tapping the
 * save layout, by passing saveLayout to ChangePassword's onClick.
 */
package com.pelreria.prismerp.core4switch;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class ChangePasswordEditorActionListener implements TextView.OnEditorActionListener
{
    final ChangePassword changePassword;

    ChangePasswordEditorActionListener(ChangePassword changePassword)
    {
        super();
        this.changePassword = changePassword;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
    {
        if(actionId == EditorInfo.IME_ACTION_DONE)
            changePassword.onClick(changePassword.saveLayout);
        // Returning false leaves the event unconsumed, for Done and for every other action.
        return false;
    }
}
