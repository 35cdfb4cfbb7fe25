/*
 * Item-selection listener for ActivityProfile's spinner, in which both callbacks return without
 * changing anything.
 */
package com.pelreria.prismerp.core4switch;

import android.view.View;
import android.widget.AdapterView;

public class ProfileSpinnerListener implements AdapterView.OnItemSelectedListener
	{
	final ActivityProfile activity;
	private boolean firstSelection;
	
	public ProfileSpinnerListener(ActivityProfile activity)
		{
		this.activity = activity;
		firstSelection = true;
		}
	
	@Override
	public void onItemSelected(AdapterView parent, View view, final int selectedCountryIndex, long id) {
	}
	
	@Override
	public void onNothingSelected(AdapterView parent)
		{
		}
	}
