/*
 * Read-only holder for a task name and hint text. Nothing here sets the fields, so both stay null
 * unless they are filled from outside.
 */
package com.brisavex.base.model;

import com.brisavex.model.entity.IEntity;

/**
 * 配对任务
 */
public class RandomTaskEntity  implements IEntity {

    private String taskName;
    private String taskHint;

    public String getTaskHint() {
        return taskHint;
    }

    public String getTaskName() {
        return taskName;
    }
}
