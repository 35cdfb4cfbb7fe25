package com.pelreria.prismerp.core4switch.account;

import java.io.Serializable;

public class SavedAccount implements Serializable

{

	String name, userName, type, brand, email, phone, group, role;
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

	public String getUserName()
	
	{
		return userName;
	}

	public void setUserName(String userName)
	
	{
		this.userName = userName;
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

	public String getEmail()
	
	{
		return email;
	}

	public void setEmail(String email)
	
	{
		this.email = email;
	}

	public String getPhone()
	
	{
		return phone;
	}

	public void setPhone(String phone)
	
	{
		this.phone = phone;
	}

	public String getGroup()
	
	{
		return group;
	}

	public void setGroup(String group)
	
	{
		this.group = group;
	}

	public String getRole()
	
	{
		return role;
	}

	public void setRole(String role)
	
	{
		this.role = role;
	}

	public boolean isUseDefaultImage()
	
	{
		return useDefaultImage;
	}
}
