/*
 * Reacts to a country chosen in the add-account spinner. It puts that country's dial code into the
 * phone field and shows the country's flag as the spinner background. It then scrolls the form
 * back to the top.
 */
package com.pelreria.prismerp.core4switch;

import android.view.View;
import android.widget.AdapterView;

public class AddAccountSpinnerListener implements AdapterView.OnItemSelectedListener
	{
	final ActivityAddAccount activity;
	private boolean firstSelection;
	
	public AddAccountSpinnerListener(ActivityAddAccount activity)
		{
		this.activity = activity;
		firstSelection = true;
		}
	
	@Override
	public void onItemSelected(AdapterView parent, View view, final int selectedCountryIndex, long id) {
		activity.phoneInput.setText(activity.countryItems.get(selectedCountryIndex).getDialCode());
		// Moving the cursor to the end lets the user type the number straight after the prefilled
		// dial code.
		activity.phoneInput.setSelection(activity.phoneInput.getText().length());
		// The fully qualified "package:type/name" form lets getIdentifier find the flag with null
		// type and package. If no drawable has that name, it returns 0.
		activity.phoneSpinner.setBackgroundResource(activity.resources.getIdentifier
				("com.pelreria.prismerp.core4switch:drawable/"+activity.countryItems.get
						(selectedCountryIndex).getFlagDrawable(),null,null));
		activity.scrollView.scrollTo(0, 0);
	}
	
	@Override
	public void onNothingSelected(AdapterView parent)
		{
		}
	}
