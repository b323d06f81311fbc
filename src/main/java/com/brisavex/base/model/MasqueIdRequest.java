/*
 * Sends a single masque_id parameter for any of several member and room actions. The caller
 * chooses the action from the constants.
 */
package com.brisavex.base.model;

import com.brisavex.base.model.base.Request;

import java.util.Map;

public class MasqueIdRequest extends Request
{
	// 接口类型
	public static final String ACTION_ENTRY_PARTY = "MEMBER-ENTRY";
	public static final String ACTION_PARTY_MEMBER_LIST = "MEMBER-RETRIEVE";
	public static final String ACTION_APPLY_JOIN_PARTY = "MEMBER-REGISTER";
	public static final String ACTION_APPLY_BENCH = "MEMBER-SUBSTITUTION";
	public static final String ACTION_DISBAND_ROOM = "ROOM-DISSOLVE";
	public static final String ACTION_UN_MASK = "MEMBER-UNMASK";

	public static final String ACTION_CP_ROOMS = "HOLDER-RETRIEVE-MEMBER";

	// 通用参数
	private long masqueId;

	public MasqueIdRequest(String action, long masqueId)
	{
		// Assigns the inherited action field directly instead of passing it to a super
		// constructor.
		this.action = action;
		this.masqueId = masqueId;
	}

	@Override
	public void appendParam(Map<String, String> params)
	{
		// The id is always written, whatever its value, because there is no sentinel check.
		params.put("masque_id", Long.toString(masqueId));
	}
}
