/*
 * Holds one comment and its replies, along with a local display-row type for list rendering. Its
 * data fields have only getters, so they are filled from outside this class.
 */
package com.brisavex.base.model;

import com.brisavex.account.model.entity.UserInfoEntity;
import com.brisavex.model.entity.IEntity;

import java.util.List;

public class MasterCommentEntity implements IEntity
{
	private long commentId;
	private long masqueId;
	private String commentTime; // 评论时间字符串
	private long commentTimestamp;
	private int status;
	/**
	 * 评论内容
	 */
	private String content;
	private long uid;
	private long reportCommentId;
	private UserInfoEntity creator;
	/**
	 * Uses the same type for each nested comment, so one comment can carry a tree of report
	 * comments.
	 */
	private List<MasterCommentEntity> reportComments;

	public long getCommentId()
	{
		return commentId;
	}

	public String getCommentTime()
	{
		return commentTime;
	}

	public long getCommentTimestamp()
	{
		return commentTimestamp;
	}

	public String getContent()
	{
		return content;
	}

	public UserInfoEntity getCreator()
	{
		return creator;
	}

	public long getMasqueId()
	{
		return masqueId;
	}

	public long getReportCommentId()
	{
		return reportCommentId;
	}

	public List<MasterCommentEntity> getReportComments()
	{
		return reportComments;
	}

	public int getStatus()
	{
		return status;
	}

	public long getUid()
	{
		return uid;
	}

	/*=======================================================
	==================	显示状态区域
	=========================================================*/

	// 显示类型
	public static final int TYPE_SPACING = 0; // 间隔
	public static final int TYPE_CONTENT = 1; // 内容
	public static final int TYPE_REPLY = 2; // 回复
	// 显示类型
	private int type;

	public int getType()
	{
		return type;
	}

	public void setType(int type)
	{
		this.type = type;
	}

	/**
	 * Leaves type at its default of 0, which equals TYPE_SPACING. A comment built this way is
	 * therefore treated as a spacing row until setType changes it.
	 */
	public MasterCommentEntity()
	{

	}

	/**
	 * Builds a row placeholder of the given display type. Every data field stays null or 0.
	 */
	public MasterCommentEntity(int type)
	{
		this.type = type;
	}

}
