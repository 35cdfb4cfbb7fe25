/*
 * Marks one saved account as selected and writes every account back to preferences. Each account's
 * useDefaultImage flag becomes false except the chosen one's, which becomes true. Each record is
 * stored as nine fields joined by "||" under the key "User_" + name + "_" + user id, the same key
 * AccountDeleteConfirmListener removes.
 */
package com.pelreria.prismerp.core4switch;

import android.app.Dialog;
import android.view.View;

class AccountSelectListener implements View.OnClickListener
	{
	final AnotherAccount activity;
	private final int index;
	private final Dialog dialog;

	AccountSelectListener(AnotherAccount activity, int index, Dialog dialog)
		{
		this.activity = activity;
		this.index = index;
		this.dialog = dialog;
		}
	
	@Override
	public void onClick(View v)
		{
		// Every flag is cleared first, so exactly one account ends up marked true.
		for(int i=0; i<activity.accounts.size(); i++)
			{
			activity.accounts.get(i).setUseDefaultImage(false);
			}
		
		activity.accounts.get(index).setUseDefaultImage(true);
		
		activity.accountAdapter.notifyDataSetChanged();
	
		// This loop variable hides the index field, so each pass stores account i, not just the
		// selected one.
		for (int index = 0; index < activity.accounts.size(); index++)
			{
			String mValueToStore = activity.accounts.get(index).getName()
					+"||"+activity.accounts.get(index).getGroup()
					+"||"+activity.accounts.get(index).getBrand()
					+"||"+activity.accounts.get(index).getAccessToken()
					+"||"+activity.accounts.get(index).getUserId()
					+"||"+activity.accounts.get(index).isUseDefaultImage()
					+"||"+activity.accounts.get(index).getUserName()
					+"||"+activity.accounts.get(index).getType()
					+"||"+activity.accounts.get(index).getLoginTime();
			
			String mKey = "User_"+activity.accounts.get(index).getName()+"_"+activity.accounts.get(index).getUserId();
			activity.preferencesEditor.putString(mKey, mValueToStore);
			// commit runs once per account, so every record is written synchronously before the
			// dialog closes.
			activity.preferencesEditor.commit();
			}
		
		dialog.dismiss();
		}
	}
