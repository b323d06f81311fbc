/*
 * Models a game and its ordered member list. Status helpers combine the numeric status with
 * noGame, so an entity whose gameId is 0 reports no state at all. Member-level queries scan the
 * list and rely on each MemberEntity's next, finish and member flags.
 */
package com.brisavex.base.model;

import com.brisavex.account.model.entity.UserInfoEntity;
import com.brisavex.model.entity.IEntity;

import java.util.List;

public class MasterGameEntity implements IEntity
{
	private long gameId;
	private int status;
	private String gameName;
	private long itemId;
	private String pairRoomId;
	private UserInfoEntity owner;
	private String gameDesc;
	private List<MemberEntity> members;
	private int member;
	private int sortOrder;

	/**
	 * Returns the first member whose next flag is 1. It returns null when the list is null or
	 * empty, or when no member is current.
	 */
	public MemberEntity getCurrent()
	{
		if (members == null || members.size() == 0)
		{
			return null;
		}
		for (MemberEntity member : members)
		{
			if (member.isCurrent())
			{
				return member;
			}
		}
		return null;
	}

	public String getGameDesc()
	{
		return gameDesc;
	}

	public long getGameId()
	{
		return gameId;
	}

	public String getGameName()
	{
		return gameName;
	}

	public long getItemId()
	{
		return itemId;
	}

	public int getMember()
	{
		return member;
	}

	public List<MemberEntity> getMembers()
	{
		return members;
	}

	private long ownUid;

	public long getOwnUid()
	{
		return ownUid;
	}

	public UserInfoEntity getOwner()
	{
		return owner;
	}

	public String getPairRoomId()
	{
		return pairRoomId;
	}

	/**
	 * Maps sortOrder to a display label. Only 2 gives the second label, and 1, 0 and any other
	 * value all fall back to the first label.
	 */
	public String getSort()
	{
		if (sortOrder == 1)
		{
			return "顺序参与";
		}
		else if (sortOrder == 2)
		{
			return "随机参与";
		}
		return "顺序参与";
	}

	public int getSortOrder()
	{
		return sortOrder;
	}

	public int getStatus()
	{
		return status;
	}

	/**
	 * Counts the members whose finish is 0 and returns true only when at least two remain
	 * unfinished. For finish values 1, 0, 0 the count is 2, so the result is true. For 1, 1, 0 the
	 * count is 1, so the result is false.
	 */
	public boolean hasNextMember()
	{
		if (members == null || members.size() == 0)
		{
			return false;
		}
		int unFinish = 0;
		for (MemberEntity member : members)
		{
			if (!member.isFinish())
			{
				unFinish++;
				continue;
			}
		}
		return unFinish > 1;
	}

	/**
	 * Status 0 is the default, so an empty entity with gameId 0 still returns false here because
	 * of the noGame guard.
	 */
	public boolean isApplyStatus()
	{
		return status == 0 && !noGame();
	}

	/**
	 * Returns true when any member's isMySelf holds. A null or empty list gives false.
	 */
	public boolean isJoined()
	{
		if (members == null || members.size() == 0)
		{
			return false;
		}
		for (MemberEntity member : members)
		{
			if (member.isMySelf())
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * 90 is the status code this class treats as finished.
	 */
	public boolean isOverStatus()
	{
		return status == 90 && !noGame();
	}

	public boolean isStartStatus()
	{
		return status == 1 && !noGame();
	}

	/**
	 * A gameId of 0 stands for no game, and every status helper checks it first.
	 */
	public boolean noGame()
	{
		return gameId == 0;
	}

	public static class MemberEntity implements IEntity
	{
		private long gameId;
		private long memberId;
		private UserInfoEntity member;
		private long uid;
		private int status;
		private String pairRoomId;
		private long registerTime;
		private int next;
		private int finish;

		public int getFinish()
		{
			return finish;
		}

		public long getGameId()
		{
			return gameId;
		}

		public UserInfoEntity getMember()
		{
			return member;
		}

		public long getMemberId()
		{
			return memberId;
		}

		public int getNext()
		{
			return next;
		}

		public String getPairRoomId()
		{
			return pairRoomId;
		}

		public long getRegisterTime()
		{
			return registerTime;
		}

		public int getStatus()
		{
			return status;
		}

		public long getUid()
		{
			return uid;
		}

		public boolean isCurrent()
		{
			return next == 1;
		}

		/**
		 * Any non-zero finish value counts as finished.
		 */
		public boolean isFinish()
		{
			return finish != 0;
		}

		/**
		 * Delegates to the nested user entity. A null member is never treated as the current user.
		 */
		public boolean isMySelf()
		{
			if (member == null)
			{
				return false;
			}
			return member.isMySelf();
		}
	}
}
