package com.pelreria.prismerp.core4switch;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * Sends the keyboard's done action to the save button's click handler.
 */
class ChangePasswordEditorActionListener implements TextView.OnEditorActionListener
{
    final ChangePassword changePassword;

    ChangePasswordEditorActionListener(ChangePassword changepassword)
    {
        super();
        changePassword = changepassword;
    }

    @Override
    public boolean onEditorAction(TextView textview, int i, KeyEvent keyevent)
    {
        // 6 is the "done" IME action
        if(i == 6)
            changePassword.onClick(changePassword.saveLayout);
        // Returning false lets the default editor handling run as well.
        return false;
    }
}
