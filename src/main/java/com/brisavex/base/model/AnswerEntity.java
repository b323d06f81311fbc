/*
 * Records the option ids picked for one question; hasSelected is true once add has run.
 */
package com.brisavex.base.model;

import com.brisavex.model.entity.IEntity;

import java.util.ArrayList;
import java.util.List;

public class AnswerEntity implements IEntity {
    private long questionId;
    private List<Long> selects = new ArrayList<>();

    public AnswerEntity(long questionId) {
        this.questionId = questionId;
    }

    public void add(long optionId) {
        // There is no duplicate check, so adding the same id twice stores it twice.
        selects.add(optionId);
    }

    public boolean hasSelected() {
        return selects.size() > 0;
    }
}
