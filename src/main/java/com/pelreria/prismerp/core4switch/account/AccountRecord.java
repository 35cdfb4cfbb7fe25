package com.pelreria.prismerp.core4switch.account;

import java.io.Serializable;

/**
 * Account row data held as strings. ChildListAdapter compares status with "Inactive" and
 * password with "null", so those exact values change how a row looks.
 */
public class AccountRecord implements Serializable{

	
	String recordNumber,login,password,balance,clientId,status;

	public String getClientId() {
		return clientId;
	}

	public void setClientId(String clientId) {
		this.clientId = clientId;
	}

	public String getLogin() {
		return login;
	}

	public void setLogin(String login) {
		this.login = login;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getRecordNumber() {
		return recordNumber;
	}

	public void setRecordNumber(String recordNumber) {
		this.recordNumber = recordNumber;
	}

	public String getBalance() {
		return balance;
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}
	
}
