/*
 * Represents a masque tag with a like count and a local liked flag that the UI updates
 * optimistically.
 */
package com.brisavex.base.model;

import com.brisavex.model.entity.IEntity;

public class MasterTag implements IEntity
{
	private long tagId;
	private String tagName;
	private long masqueId;
	private int likeNum;
	private int status;
	private long uid;
	// 是否喜欢该标签
	private boolean like = false;

	public int getLikeNum()
	{
		return likeNum;
	}

	public long getMasqueId()
	{
		return masqueId;
	}

	public int getStatus()
	{
		return status;
	}

	public long getTagId()
	{
		return tagId;
	}

	public String getTagName()
	{
		return tagName;
	}

	public long getUid()
	{
		return uid;
	}

	public boolean isLike()
	{
		return like;
	}

	/**
	 * Two tags match when their tagId values are equal, whatever their names or counts.
	 */
	public boolean isSame(MasterTag tag)
	{
		return this.tagId == tag.tagId;
	}

	/**
	 * Changes only the count. The like flag is set separately through setLike, so callers update
	 * both.
	 */
	public void like()
	{
		likeNum++;
	}

	public void setLike(boolean like)
	{
		this.like = like;
	}

	public void unLike()
	{
		likeNum--;
	}
}
