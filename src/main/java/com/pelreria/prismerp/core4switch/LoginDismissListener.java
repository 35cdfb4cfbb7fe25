package com.pelreria.prismerp.core4switch;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the given dialog on click and does nothing more.
 */
class LoginDismissListener implements View.OnClickListener
{

    LoginDismissListener(LoginActivity loginactivity, Dialog val)
    {
        super();
        loginActivity = loginactivity;
        dialog = val;
    }

    @Override
    public void onClick(View view)
    {
        dialog.dismiss();
    }
    final LoginActivity loginActivity;
    private final Dialog dialog;
}
