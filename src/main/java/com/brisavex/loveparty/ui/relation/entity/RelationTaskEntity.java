/*
 * Holds one task in a mentor relationship: its name, a boolean state, an integer type, two integer
 * reward amounts and a role flag, all set through the constructor and changeable through plain
 * setters.
 */
package com.brisavex.loveparty.ui.relation.entity;

import com.brisavex.model.entity.IEntity;

/**
 * @ Description : 关系里面的任务
 */
public class RelationTaskEntity implements IEntity {

	private String taskName;
	private boolean isMaster;
	private boolean taskState;
	private int type;
	private int jinbi;
	private int card;

	/**
	 * The role flag is the last constructor argument even though it is the second field, so
	 * callers must pass values in this argument order.
	 */
	public RelationTaskEntity(String taskName, boolean taskState, int type, int jinbi, int card, boolean isMaster) {
		this.taskName = taskName;
		this.taskState = taskState;
		this.type = type;
		this.jinbi = jinbi;
		this.card = card;
		this.isMaster = isMaster;
	}

	public int getCard() {
		return card;
	}

	public int getJinbi() {
		return jinbi;
	}

	public String getTaskName() {
		return taskName;
	}

	public boolean getTaskState() {
		return taskState;
	}

	public int getType() {
		return type;
	}

	public boolean isMaster() {
		return isMaster;
	}

	public void setCard(int card) {
		this.card = card;
	}

	public void setJinbi(int jinbi) {
		this.jinbi = jinbi;
	}

	public void setMaster(boolean master) {
		isMaster = master;
	}

	public void setTaskName(String taskName) {
		this.taskName = taskName;
	}

	public void setTaskState(boolean taskState) {
		this.taskState = taskState;
	}

	public void setType(int type) {
		this.type = type;
	}
}
