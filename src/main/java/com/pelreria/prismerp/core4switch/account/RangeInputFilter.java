/*
 * Accepts an edit only if the field's whole text after the edit parses as an integer between min
 * and max inclusive; any other edit is refused by returning an empty replacement.
 */
package com.pelreria.prismerp.core4switch.account;

import android.text.InputFilter;
import android.text.Spanned;

class RangeInputFilter implements InputFilter {
	final DateTimePicker owner;
    private int min, max;

    public RangeInputFilter(DateTimePicker owner,int min, int max) 
    {

		this.owner = owner;
        this.min = min;
        this.max = max;
    }
    
    private boolean isInRange(int a, int b, int c) 
    {
        // The bounds may be given in either order, so (1, 31) and (31, 1) accept the same values.
        return b > a ? c >= a && c <= b : c >= b && c <= a;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) 
    {
        try 
        {
            // The new text takes the place of the replaced part of the field before the range check
            String newVal = dest.subSequence(0, dstart) + source.subSequence(start, end).toString() + dest.subSequence(dend, dest.length());
            // With a range of 1 to 12, typing "3" after "1" forms "13" and is refused, while
            // typing "0" forms "10" and is kept. Deleting every digit forms "", which does not
            // parse, so the field cannot be emptied.
            int input = Integer.parseInt(newVal);
            if (isInRange(min, max, input))
                return null;
        } 
        
        catch (NumberFormatException nfe) { }     
        return "";
    }
}
