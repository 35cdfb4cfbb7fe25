/*
 * Loads the next page of child clients when the list is scrolled to its last row. A level 1
 * reseller loads by the current list type, while any other level uses the general loader.
 */
package com.pelreria.prismerp.core4switch;

import android.widget.AbsListView;

class ChildListScrollListener implements AbsListView.OnScrollListener
	{
	final ActivityChildList activity;

	ChildListScrollListener(ActivityChildList activity)
		{
		this.activity = activity;
		}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
		{
		int lastInScreen = firstVisibleItem + visibleItemCount;
		
		// The load fires only when the last visible row is the final row, that row count has not
		// been handled before, and isLoading is set.
		if ((lastInScreen == totalItemCount) & (activity.itemCount != lastInScreen) & ActivityChildList.isLoading)
			{
			activity.itemCount = lastInScreen;
			
			ActivityChildList.selectedPosition = 1;
			// The page number is raised before the loader runs, so the loader requests the
			// following page.
			ActivityChildList.pageNum = ActivityChildList.pageNum + 1;
			
			if(activity.resellerLevel == 1)
				activity.loadClientsFor(ActivityChildList.listType);
			else
				activity.loadClients();
			}
		}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState)
		{
		
		}
	}
