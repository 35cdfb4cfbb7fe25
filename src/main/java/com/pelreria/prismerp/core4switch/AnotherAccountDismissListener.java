/*
 * A click closes the dialog passed in at construction; the AnotherAccount reference is held in a
 * field, but the click itself never reads it.
 */
package com.pelreria.prismerp.core4switch;

import android.app.Dialog;
import android.view.View;

class AnotherAccountDismissListener implements View.OnClickListener
{

    final AnotherAccount activity;
    private final Dialog dialog;

    AnotherAccountDismissListener(AnotherAccount activity, Dialog dialog)
    {
        super();
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view)
    {
        dialog.dismiss();
    }

}
