/*
 * Sends game-control actions such as start, stop, restart and next member. game_id is always
 * included, and a pair room id and current uid are added when present.
 */
package com.brisavex.base.model;

import com.brisavex.base.model.base.Request;

import com.brisavex.util.StringUtils;

import java.util.Map;

public class MasterGameRequest extends Request
{
	// 游戏详情
	public static final String GAME_DETAIL = "GAME-DETAIL";

	// 申请游戏
	public static final String MEMBER_REGISTER = "MEMBER-REGISTER";
	// 点击下一位
	public static final String NEXT_MEMBER_START = "NEXT-MEMBER-START";
	// 游戏终止
	public static final String GAME_STOP = "GAME-STOP";
	// 游戏重新开始
	public static final String GAME_RESTART = "GAME-RESTART";
	// 游戏开始
	public static final String GAME_START = "GAME-START";

	// 通用参数，开始游戏，终止游戏等
	private long gameId;
	/**
	 * This value is given at construction but sent only when StringUtils.isEmpty reports it
	 * non-empty.
	 */
	private String pairRoomId;
	private long currentUid;

	public MasterGameRequest(String action, long gameId, String pairRoomId)
	{
		super(action);
		this.gameId = gameId;
		this.pairRoomId = pairRoomId;
	}

	@Override
	public void appendParam(Map<String, String> params)
	{
		// game_id is written even when it is 0.
		params.put("game_id", Long.toString(gameId));
		if (!StringUtils.isEmpty(pairRoomId))
		{
			params.put("pair_room_id", pairRoomId);
		}
		// currentUid defaults to 0, so it is sent only after setCurrentUid is called with a
		// positive value, typically for NEXT_MEMBER_START.
		if (currentUid > 0)
		{
			params.put("current_uid", Long.toString(currentUid));
		}
	}

	public void setCurrentUid(long currentUid)
	{
		this.currentUid = currentUid;
	}
}
