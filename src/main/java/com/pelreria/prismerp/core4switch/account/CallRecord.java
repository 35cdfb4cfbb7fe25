/*
 * Serializable holder for one call row as CallListAdapter shows it: an integer number plus login,
 * date, duration and destination, kept as strings exactly as set.
 */
package com.pelreria.prismerp.core4switch.account;

import java.io.Serializable;

public class CallRecord implements Serializable {
	
	/**
	 * Only number is an int. Date and duration are free text, so no format or unit is checked
	 * here.
	 */
	int number;
	String login;
	String date;
	String duration;
	String destination;
	
	public int getNumber(){
		return number;
	}
	
	public void setNumber(int number){
		this.number = number;
	}
	
	public void setDate(String date){
		this.date = date;
	} 
	
	public String getDate(){
		return date;
	}
	
	public void setDuration(String duration){
		this.duration = duration;
	}
	
	public String getDuration(){
		return duration;
	}
	
	public void setLogin(String login){
		this.login = login;
	}
	
	public String getLogin(){
		return login;
	}
	
	public void setDestination(String destination){
		this.destination = destination;
	}
	
	public String getDestination(){
		return destination;
	}

}
