/*
 * Wraps a single array of hot topic strings that is read only through getList.
 */
package com.brisavex.base.model;

import com.brisavex.model.entity.IEntity;

public class SoundWaveHotTopicEntity implements IEntity {

    private String[] list;

    public String[] getList() {
        return list;
    }
}
