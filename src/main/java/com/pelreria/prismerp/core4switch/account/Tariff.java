/*
 * Serializable holder for one tariff row as TariffListAdapter shows it: an integer number plus a
 * string id, name, minimal duration and duration, all stored exactly as set.
 */
package com.pelreria.prismerp.core4switch.account;

import java.io.Serializable;

public class Tariff implements Serializable {
	
	/**
	 * Only number is an int. Both durations are kept as display text, so no unit or format is
	 * checked here.
	 */
	int number;
	String id;
	String name;
	String minimalDuration;
	String duration;
	
	public String getId(){
		return id;
	}
	
	public void setNumber(int number){
		this.number = number;
	}
	
	public void setId(String id){
		this.id = id;
	}
	
	public int getNumber(){
		return number;
	}
	
	public void setName(String name){
		this.name = name;
	}
	
	public String getName(){
		return name;
	}
	
	public void setMinimalDuration(String minimalDuration){
		this.minimalDuration = minimalDuration;
	}
	
	public String getMinimalDuration(){
		return minimalDuration;
	}
	
	public void setDuration(String duration){
		this.duration = duration;
	}
	
	public String getDuration(){
		return duration;
	}

}
