/*
 * Serializable value object for one saved login, with string fields and a default-image flag
 * reached through getters and setters. Nothing is validated, so any field may be null.
 */
package com.pelreria.prismerp.core4switch.account;

import java.io.Serializable;

/**
 * Serialization works only while every field stays serializable; the current fields are all String
 * or boolean.
 */
public class SavedAccount implements Serializable

{

	/**
	 * Package-private, so code in this package can read or write these without the setters. All of
	 * them start as null.
	 */
	String name, userId, type, brand, accessToken, userName, group, loginTime;
	/**
	 * Stays false until setUseDefaultImage is called.
	 */
	boolean useDefaultImage;

	public String getName()
	
	{
		return name;
	}

	public void setName(String name)
	
	{
		this.name = name;
	}
	public void setUseDefaultImage(boolean useDefaultImage)

	{
		this.useDefaultImage = useDefaultImage;
	}

	public String getUserId()
	
	{
		return userId;
	}

	public void setUserId(String userId)
	
	{
		this.userId = userId;
	}

	public String getType()
	
	{
		return type;
	}

	public void setType(String type)
	
	{
		this.type = type;
	}

	public String getBrand()
	
	{
		return brand;
	}

	public void setBrand(String brand)
	
	{
		this.brand = brand;
	}

	public String getAccessToken()
	
	{
		return accessToken;
	}

	public void setAccessToken(String accessToken)
	
	{
		this.accessToken = accessToken;
	}

	public String getUserName()
	
	{
		return userName;
	}

	public void setUserName(String userName)
	
	{
		this.userName = userName;
	}

	public String getGroup()
	
	{
		return group;
	}

	public void setGroup(String group)
	
	{
		this.group = group;
	}

	public String getLoginTime()
	
	{
		return loginTime;
	}

	public void setLoginTime(String loginTime)
	
	{
		this.loginTime = loginTime;
	}

	public boolean isUseDefaultImage()
	
	{
		return useDefaultImage;
	}
}
