/*
 * Fetches the next page of reseller payment history when the list reaches its bottom. It records
 * the row count so that the same bottom triggers only one request.
 */
package com.pelreria.prismerp.core4switch;

import android.widget.AbsListView;

class PaymentHistoryScrollListener implements AbsListView.OnScrollListener
	{
	final ActivityResellerPaymentHistory activity;

	PaymentHistoryScrollListener(ActivityResellerPaymentHistory activity)
		{
		this.activity = activity;
		}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
		{
		int lastInScreen = firstVisibleItem + visibleItemCount;
		
		// Example: rows 20 to 29 are visible out of 30, so lastInScreen is 30. This fires only if
		// state is not already 30 and canLoad is set.
		if ((lastInScreen == totalItemCount) & (activity.state != lastInScreen) & ActivityResellerPaymentHistory.canLoad)
			{
			activity.state = lastInScreen;
			
			ActivityResellerPaymentHistory.loadState = 1;
			// loadState is set to 1 and the page is raised before loadHistory(0) runs, so that
			// call sees the new page.
			ActivityResellerPaymentHistory.pageNum = ActivityResellerPaymentHistory.pageNum + 1;
			activity.loadHistory(0);
			}
		}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState)
		{
		
		}
	}
