/*
 * Collects the option ids chosen for one question, along with its question id, so the answers can
 * be serialized and submitted together.
 */
package com.brisavex.party.model.entity;

import com.brisavex.base.model.entity.IEntity;

import java.util.ArrayList;
import java.util.List;

public class AnswerEntity implements IEntity {
    private long questionId;
    private List<Long> selects = new ArrayList<>();

    public AnswerEntity(long questionId) {
        this.questionId = questionId;
    }

    public void add(long optionId) {
        selects.add(optionId);
    }

    public boolean hasSelected() {
        return selects.size() > 0;
    }
}
