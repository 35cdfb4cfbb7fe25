/*
 * A click opens an exit confirmation through ConfirmDialogHelper, with LoginActivity as both of
 * its arguments, and then dismisses the current dialog; what the Yes and Cancel buttons do is up
 * to that helper.
 */
package com.pelreria.prismerp.core4switch;

import android.app.Dialog;
import android.view.View;

import com.pelreria.prismerp.core4switch.account.ConfirmDialogHelper;

class LoginExitListener implements View.OnClickListener
{

    LoginExitListener(LoginActivity loginActivity, Dialog dialog)
    {
        super();
        this.loginActivity = loginActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view)
    {
        ConfirmDialogHelper builder = new ConfirmDialogHelper(loginActivity, loginActivity);
        builder.showConfirmDialog("Are you sure you want to Exit ?", "Cancel", "Yes");
        dialog.dismiss();
    }
    final LoginActivity loginActivity;

    private final Dialog dialog;
}
