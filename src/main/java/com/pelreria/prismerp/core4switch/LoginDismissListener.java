/*
 * A click only dismisses the dialog given at construction; the click never reads the LoginActivity
 * the listener also stores.
 */
package com.pelreria.prismerp.core4switch;

import android.app.Dialog;
import android.view.View;

class LoginDismissListener implements View.OnClickListener
{

    LoginDismissListener(LoginActivity loginActivity, Dialog dialog)
    {
        super();
        this.loginActivity = loginActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view)
    {
        dialog.dismiss();
    }
    final LoginActivity loginActivity;
    private final Dialog dialog;
}
