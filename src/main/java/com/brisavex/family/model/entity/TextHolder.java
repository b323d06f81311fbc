/*
 * Mutable holder for a single string, which is null until setText is called.
 */
package com.brisavex.family.model.entity;

public class TextHolder {

    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
