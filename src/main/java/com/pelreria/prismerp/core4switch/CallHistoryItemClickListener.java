/*
 * Tapping any row of CallHistory's list closes its search panel by clearing searchVisible and
 * hiding searchLayout; the tapped position and id are ignored.
 */
package com.pelreria.prismerp.core4switch;

import android.view.View;
import android.widget.AdapterView;

class CallHistoryItemClickListener implements AdapterView.OnItemClickListener
{
    final CallHistory callHistory;

    CallHistoryItemClickListener(CallHistory callHistory)
    {
        super();
        this.callHistory = callHistory;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        callHistory.searchVisible = false;
        callHistory.searchLayout.setVisibility(View.GONE);
    }
}
