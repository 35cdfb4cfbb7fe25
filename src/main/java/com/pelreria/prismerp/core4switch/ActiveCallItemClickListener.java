/*
 * Tapping any row of ActiveCall's list closes its search panel: searchVisible is cleared and
 * searchLayout is hidden, whatever row was tapped.
 */
package com.pelreria.prismerp.core4switch;

import android.view.View;
import android.widget.AdapterView;

class ActiveCallItemClickListener implements AdapterView.OnItemClickListener
{
    final ActiveCall activeCall;

    ActiveCallItemClickListener(ActiveCall activeCall)
    {
        super();
        this.activeCall = activeCall;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        activeCall.searchVisible = false;
        activeCall.searchLayout.setVisibility(View.GONE);

    }
}
