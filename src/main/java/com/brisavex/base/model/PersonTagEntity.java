/*
 * Plain holder for one tag: a display name plus a start and an end colour string, set through the
 * constructor or the setters. Nothing here checks the colour format, and the underscored field
 * names carry over to the getter and setter names.
 */
package com.brisavex.base.model;

import com.brisavex.model.entity.IEntity;

// 标签 实体
public class PersonTagEntity implements IEntity {

    public PersonTagEntity(String start_color, String end_color, String tag_name) {
        this.start_color = start_color;
        this.end_color = end_color;
        this.tag_name = tag_name;
    }

    private String start_color;
    private String end_color;
    private String tag_name;

    public String getEnd_color() {
        return end_color;
    }

    public String getStart_color() {
        return start_color;
    }

    public String getTag_name() {
        return tag_name;
    }

    public void setEnd_color(String end_color) {
        this.end_color = end_color;
    }

    public void setStart_color(String start_color) {
        this.start_color = start_color;
    }

    public void setTag_name(String tag_name) {
        this.tag_name = tag_name;
    }
}
