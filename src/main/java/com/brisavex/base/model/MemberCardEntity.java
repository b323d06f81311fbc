/*
 * Describes a membership card offer. getName derives the card label from rechargeId.
 */
package com.brisavex.base.model;

import com.brisavex.model.entity.IEntity;

/**
 * 会籍卡
 */
public class MemberCardEntity implements IEntity
{
	// 会籍卡id
	private int rechargeId;
	// 标题
	private String title;
	// 状态
	private int status;
	// 钻石
	private int diamond;
	// 总币数
	private int totalCoin;
	// 天数
	private int day;
	// 每日币数
	private int dayCoin;

	public int getDay()
	{
		return day;
	}

	public int getDayCoin()
	{
		return dayCoin;
	}

	public int getDiamond()
	{
		return diamond;
	}

	/**
	 * A rechargeId of 1 returns the weekly-card label and 2 returns the monthly-card label. Any
	 * other id gives an empty name.
	 */
	public String getName()
	{
		if (rechargeId == 1)
		{
			return "周卡";
		}
		else if (rechargeId == 2)
		{
			return "月卡";
		}
		return "";
	}

	public int getRechargeId()
	{
		return rechargeId;
	}

	public int getStatus()
	{
		return status;
	}

	public String getTitle()
	{
		return title;
	}

	public int getTotalCoin()
	{
		return totalCoin;
	}
}
