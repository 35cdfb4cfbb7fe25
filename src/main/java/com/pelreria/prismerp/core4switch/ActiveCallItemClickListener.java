package com.pelreria.prismerp.core4switch;

import android.view.View;
import android.widget.AdapterView;

/**
 * Closes the active-call search panel when any list row is tapped.
 */
class ActiveCallItemClickListener implements AdapterView.OnItemClickListener
{
    final ActiveCall activeCall;

    ActiveCallItemClickListener(ActiveCall activecall)
    {
        super();
        activeCall = activecall;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
    {
        activeCall.searchVisible = false;
        activeCall.searchLayout.setVisibility(View.GONE);

    }
}
