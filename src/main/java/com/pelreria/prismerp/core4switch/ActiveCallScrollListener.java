/*
 * Loads the next page of active calls when the list is scrolled to its last row. Each time the
 * bottom is reached at a new row count, it bumps the static page number and calls loadCalls with
 * the ISO form of the From date and the account name. If the date field is empty, it shows a
 * message instead.
 */
package com.pelreria.prismerp.core4switch;

import android.widget.AbsListView;

import com.pelreria.prismerp.core4switch.account.ConfirmDialog;
import com.pelreria.prismerp.core4switch.account.DateConverter;

class ActiveCallScrollListener implements AbsListView.OnScrollListener
	{
	final ActiveCall call;
	
	ActiveCallScrollListener(ActiveCall call)
		{
		this.call = call;
		}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
		{
		int lastInScreen = firstVisibleItem + visibleItemCount;
		
		// Example: first visible row 10, 5 rows visible and 15 rows in total give lastInScreen 15,
		// which equals the total. This fires only if pendingCount is not already 15 and firstLoad
		// is set.
		if ((lastInScreen == totalItemCount) & (call.pendingCount != lastInScreen) & ActiveCall.firstLoad)
			{
			// Saving the count before the date check means further onScroll calls at the same
			// bottom, including when the date is empty, do not repeat the load or the message.
			call.pendingCount = lastInScreen;
			
			// A date that cannot be converted, so toIsoDate returns null, silently skips the load.
			if(call.dateFromField.getText().toString().trim().length() > 0)
				{
				String fromDate = DateConverter.toIsoDate(call.dateFromField.getText().toString());
				
				if(fromDate != null)
					{
					String accountName = call.accountNameField.getText().toString().trim();
					ActiveCall.selectedPosition = 1;
					ActiveCall.currentPage = ActiveCall.currentPage + 1;
					
					call.loadCalls(fromDate, accountName, ActiveCall.currentPage);
					}
				}
			else
				{
				ConfirmDialog d = new ConfirmDialog(call, call.activity);
				d.show("From Date empty");
				}
			}
		}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState)
		{
		
		}
	}
