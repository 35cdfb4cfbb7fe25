/*
 * A click sets LoginActivity's loginFlipper back to its first child, index 0, and then dismisses
 * the dialog given at construction.
 */
package com.pelreria.prismerp.core4switch;

import android.app.Dialog;
import android.view.View;

class LoginViewResetListener implements View.OnClickListener
{
    LoginViewResetListener(LoginActivity loginActivity, Dialog dialog)
    {
        super();
        this.loginActivity = loginActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view)
    {
        loginActivity.loginFlipper.setDisplayedChild(0);
        dialog.dismiss();
    }
    final LoginActivity loginActivity;

    private final Dialog dialog;
}
