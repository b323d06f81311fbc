/*
 * Holds a game name entry for selection, along with a local flag that marks entries created in the
 * app rather than received.
 */
package com.brisavex.base.model;

import com.brisavex.model.entity.IEntity;

public class MasterGameNameEntity implements IEntity
{
	private long itemId;
	private String gameName;
	private String gameDesc;
	private int status;

	public String getGameDesc()
	{
		return gameDesc;
	}

	public String getGameName()
	{
		return gameName;
	}

	public long getItemId()
	{
		return itemId;
	}

	public int getStatus()
	{
		return status;
	}

	/**
	 * 是否是自定义的数据
	 */
	private boolean isCustomize = false;

	public boolean isCustomize()
	{
		return isCustomize;
	}

	/**
	 * The flag starts false and only this setter changes it. setGameName lets a customized entry
	 * take a user-typed name.
	 */
	public void setCustomize(boolean customize)
	{
		isCustomize = customize;
	}

	public void setGameName(String gameName)
	{
		this.gameName = gameName;
	}
}
