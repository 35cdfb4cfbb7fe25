package com.pelreria.prismerp.core4switch;

import android.widget.AbsListView;

import com.pelreria.prismerp.core4switch.account.DateConverter;

/**
 * Requests the next call-history page when the list is scrolled to its end.
 */
class CallHistoryScrollListener implements AbsListView.OnScrollListener
{
    final CallHistory callHistory;

    CallHistoryScrollListener(CallHistory callHistory)
    {
        super();
        this.callHistory = callHistory;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState)
    {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
        // Load the next page once the end of the list becomes visible
        int lastInScreen = firstVisibleItem + visibleItemCount;
        // status records the end position already handled, so one end triggers one load.
        // CallHistory.active must be true for any paging.
        if(lastInScreen == totalItemCount && callHistory.status != lastInScreen && CallHistory.active)
        {
            callHistory.status = lastInScreen;
            // The next page keeps the dates of the last search.
            // The load state is set before the page number advances and the load starts.
            CallHistory.loadState = 1;
            CallHistory.pageNum++;
            callHistory.loadCalls(callHistory.lastFrom, callHistory.lastTo);
        }
    }
}
