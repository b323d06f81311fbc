/*
 * Builds the parameters for masque profile actions: tag add, remove, like and unlike, updates to
 * the voice, note, background and album, and comment insert, remove and retrieve. It always sends
 * masque_id. Each optional field is written only when it passes its own check, so one request type
 * serves every action as long as the caller sets only the fields that action needs. The voice
 * fields are the exception, because they are tied to the action, not to their values.
 */
package com.brisavex.base.model;

import com.brisavex.base.model.base.Request;
import com.brisavex.model.entity.IEntity;

import core.common.util.GsonHolder;
import com.brisavex.util.StringUtils;

import java.util.List;
import java.util.Map;

public class MasterInfoRequest extends Request
{
	// 获取马甲标签
	public static final String MASTER_TAG = "MASQUE-TAG-RETRIEVE";

	// 马甲标签操作
	public static final String MASTER_TAG_INSERT = "MASQUE-TAG-INSERT";
	public static final String MASTER_TAG_REMOVE = "MASQUE-TAG-REMOVE";
	public static final String MASTER_TAG_LIKE = "MASQUE-TAG-LIKE";
	public static final String MASTER_TAG_UNLIKE = "MASQUE-TAG-UNLIKE";

	// 4个表单的提交事件（语音、简介、背景、相册）
	public static final String MASTER_VOICE = "MASQUE-VOICE-UPDATE";
	public static final String MASTER_NOTE = "MASQUE-NOTE-UPDATE";
	public static final String MASTER_BACKGROUND = "MASQUE-BACKGROUND-UPDATE";
	public static final String MASTER_ALBUM = "MASQUE-ALBUM-UPDATE";

	// 评论的插入、删除和获取
	public static final String MASTER_COMMENT_INSERT = "MASQUE-COMMENT-INSERT";
	public static final String MASTER_COMMENT_REMOVE = "MASQUE-COMMENT-REMOVE";
	public static final String MASTER_COMMENT = "MASQUE-COMMENT-RETRIEVE";

	/**
	 * Album entries are held as objects and serialized only when appendParam runs.
	 */
	private List<Item> albumJson;
	private String note;
	private String background;
	private String voiceFile;
	private int voiceLength;

	private long masqueId;

	// 更新马甲信息表单
	public MasterInfoRequest(String action, long masqueId)
	{
		// The action decides which optional fields the server reads, and this constructor sets
		// none of them.
		super(action);
		this.masqueId = masqueId;
	}

	@Override
	public void appendParam(Map<String, String> params)
	{
		params.put("masque_id", Long.toString(masqueId));
		// The list is turned to JSON with the shared Gson instance. An empty but non-null list is
		// still sent.
		if (albumJson != null)
		{
			params.put("album_json", GsonHolder.getGson().toJson(albumJson));
		}
		if (!StringUtils.isEmpty(note))
		{
			params.put("note", note);
		}
		if (!StringUtils.isEmpty(background))
		{
			params.put("background", background);
		}
		// Voice fields are keyed on the action, not on their values. For MASTER_VOICE both are
		// always put, voice_file as given and voice_length defaulting to "0".
		if (MASTER_VOICE.equals(action))
		{
			params.put("voice_file", voiceFile);
			params.put("voice_length", Integer.toString(voiceLength));
		}

		if (!StringUtils.isEmpty(comment))
		{
			params.put("comment", comment);
		}

		if (!StringUtils.isEmpty(searchStart))
		{
			params.put("search_start", searchStart);
		}

		// Comment ids default to 0, and only positive ids are sent.
		if (commentId > 0)
		{
			params.put("comment_id", Long.toString(commentId));
		}

		if (!StringUtils.isEmpty(tagName))
		{
			params.put("tag_name", tagName);
		}

		if (tagId > 0)
		{
			params.put("tag_id", Long.toString(tagId));
		}

		// reportCommentId starts at -1, and only values above 0 are sent, so both -1 and 0 leave
		// report_comment_id out.
		if (reportCommentId > 0)
		{
			params.put("report_comment_id", Long.toString(reportCommentId));
		}
	}

	/**
	 * Entries are kept by reference until appendParam serializes them.
	 */
	public void setAlbumJson(List<Item> albumJson)
	{
		this.albumJson = albumJson;
	}

	public void setBackground(String text)
	{
		this.background = text;
	}

	public void setNote(String masksNotes)
	{
		this.note = masksNotes;
	}

	public void setVoiceFile(String voiceFile)
	{
		this.voiceFile = voiceFile;
	}

	public void setVoiceLength(int voiceLength)
	{
		this.voiceLength = voiceLength;
	}

	// 标签的ID和名称
	private long tagId;
	private String tagName;

	public void setTagId(long tagId)
	{
		this.tagId = tagId;
	}

	public void setTagName(String tagName)
	{
		this.tagName = tagName;
	}

	// 评论标识
	private long commentId;
	// 评论内容
	private String comment;
	// 查询位置标识
	private String searchStart;
	// 举报评论标识（大于0时才提交）
	private long reportCommentId = -1;

	public void setCommentId(long commentId)
	{
		this.commentId = commentId;
	}

	public void setComment(String comment)
	{
		this.comment = comment;
	}

	public void setSearchStart(String searchStart)
	{
		this.searchStart = searchStart;
	}

	public void setReportCommentId(long reportCommentId)
	{
		this.reportCommentId = reportCommentId;
	}

	// 相册项
	public static class Item implements IEntity
	{
		private String index;
		private String key;

		/**
		 * Stores the index as its decimal string, so Item(3, key) holds "3", and Gson writes that
		 * string rather than a number.
		 */
		public Item(int index, String key)
		{
			this.index = Integer.toString(index);
			this.key = key;
		}
	}
}
