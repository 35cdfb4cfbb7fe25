/*
 * Holds one country for the country spinner: display name, flag drawable name and dial code.
 * CountryAdapter shows the name, adds the dial code in one mode, and resolves the flag name to a
 * drawable at runtime.
 */
package com.pelreria.prismerp.core4switch.account;

public class CountryItem {

	private String countryName;
	private String flagDrawable;
	private String dialCode;

	/**
	 * @return the dialCode
	 */
	public String getDialCode() {
		return dialCode;
	}

	/**
	 * @param dialCode the dialCode to set
	 */
	public void setDialCode(String dialCode) {
		this.dialCode = dialCode;
	}

	public String getCountryName() {
		return countryName;
	}

	public void setCountryName(String countryName) {
		this.countryName = countryName;
	}

	public String getFlagDrawable() {
		return flagDrawable;
	}

	public void setFlagDrawable(String flagDrawable) {
		this.flagDrawable = flagDrawable;
	}
}
