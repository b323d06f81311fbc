/*
 * Builds the request parameters for the task and office-task endpoints. The action constant picked
 * at construction selects the endpoint, and the setters fill optional fields before appendParam
 * runs. appendParam writes a field into the map only when it differs from its unset value.
 */
package com.brisavex.base.model;

import com.brisavex.base.model.base.Request;

import com.brisavex.util.StringUtils;

import java.util.Map;

public class MarketRequest extends Request
{

	// 获取委托
	public static final String ACTION_MARKET_RETRIEVE = "TASK-RETRIEVE";
	// 获取委托提示
	public static final String ACTION_MARKET_TIP_RETRIEVE = "MARKET-TIP-RETRIEVE";
	// 委托详情
	public static final String ACTION_TASK_DETAIL = "TASK-DETAIL";
	// 完成委托
	public static final String ACTION_TASK_FINISH = "TASK-FINISH";
	// 发布委托
	public static final String ACTION_MARKET_PUBLISH = "TASK-INSERT";

	// 办公室委托获取
	public static final String ACTION_OFFICE_TASK_RETRIEVE = "OFFICE-TASK-RETRIEVE";
	// 办公室接单
	public static final String ACTION_OFFICE_RECEIVE_TASK = "RECEIVE-TASK";
	// 办公室已接委托（已完成的）
	public static final String ACTION_OFFICE_DONE_TASK = "RECEIVE-TASK-RETRIEVE";
	// 办公室删除委托
	public static final String ACTION_OFFICE_REMOVE_TASK = "TASK-REMOVE";

	private String searchStart;
	private long taskId;
	/**
	 * -1 marks the task type as unset. Any other value is sent, including 0, so setMarketType(0)
	 * produces task_type "0".
	 */
	private long marketType = -1;
	/**
	 * Uses the same -1 sentinel as marketType. The value is sent under the plain key "type".
	 */
	private int tipType = -1;
	private String marketJson;

	public MarketRequest(String action)
	{
		super(action);
	}

	/**
	 * The JSON given here is the only source of marketJson, since no setter exists for it.
	 */
	public MarketRequest(String action, String json)
	{
		super(action);
		marketJson = json;
	}

	@Override
	public void appendParam(Map<String, String> params)
	{
		// The task id defaults to 0, and only positive ids are written. A call to setTaskId(0)
		// therefore leaves task_id out of the map.
		if (taskId > 0)
		{
			params.put("task_id", Long.toString(taskId));
		}
		if (!StringUtils.isEmpty(searchStart))
		{
			params.put("search_start", searchStart);
		}
		if (marketType != -1)
		{
			params.put("task_type", Long.toString(marketType));
		}
		if (tipType != -1)
		{
			params.put("type", Integer.toString(tipType));
		}
		// The JSON payload is skipped when StringUtils.isEmpty reports it empty.
		if (!StringUtils.isEmpty(marketJson))
		{
			params.put("task_json", marketJson);
		}
	}

	public void setMarketType(long marketType)
	{
		this.marketType = marketType;
	}

	public void setSearchStart(String searchStart)
	{
		this.searchStart = searchStart;
	}

	public void setTaskId(long taskId)
	{
		this.taskId = taskId;
	}

	public void setTipType(int tipType)
	{
		this.tipType = tipType;
	}
}
