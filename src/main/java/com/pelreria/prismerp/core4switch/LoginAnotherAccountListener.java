/*
 * Switches from the login screen to AnotherAccount: a click starts that activity with NEW_TASK and
 * CLEAR_TOP, finishes LoginActivity so back does not return to it, then dismisses the dialog.
 */
package com.pelreria.prismerp.core4switch;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

class LoginAnotherAccountListener implements View.OnClickListener
{
    LoginAnotherAccountListener(LoginActivity loginActivity, Dialog dialog)
    {
        super();
        this.loginActivity = loginActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view)
    {
        Intent intent = new Intent(loginActivity, AnotherAccount.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        loginActivity.startActivity(intent);
        loginActivity.finish();
        dialog.dismiss();
    }

    final LoginActivity loginActivity;
    private final Dialog dialog;
}
