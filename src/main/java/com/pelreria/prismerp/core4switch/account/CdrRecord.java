/*
 * Holds one call record as strings: number, date, destination, duration, cost and a call id.
 * CdrListAdapter reads the first five to fill a row and shows them as stored, without parsing or
 * formatting.
 */
package com.pelreria.prismerp.core4switch.account;

import java.io.Serializable;

public class CdrRecord implements Serializable{
	
	String number,date,destination,duration,cost,callId;

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public String getDate() {
		return date;
	}


	public void setCallId(String callId) {
		this.callId = callId;
	}

	public String getDestination() {
		return destination;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getDuration() {
		return duration;
	}

	public void setDestination(String destination) {
		this.destination = destination;
	}

	public String getCost() {
		return cost;
	}

	public void setDuration(String duration) {
		this.duration = duration;
	}

	public void setCost(String cost) {
		this.cost = cost;
	}
	

}
