/*
 * Drawing-board message that adds a title and prompt to the file fields of CustomFileAttachment;
 * the parser's case 8 builds it from the data object.
 */
package com.brisavex.nim.message.attachment;

import com.alibaba.fastjson.JSONObject;

/**
 * 画板(作品)消息
 */

public class PaletteAttachment extends CustomFileAttachment {
    private static final String KEY_TITLE = "title";
    private static final String KEY_PROMPT = "prompt";

    private String title;//画板的标题
    private String prompt;//画板提示语

    public PaletteAttachment() {
        super(8);
    }

    /**
     * 获取提示
     */
    public String getPrompt() {
        return prompt;
    }

    /**
     * 获取标题
     */
    public String getTitle(){
        return title;
    }

    /**
     * 设置提示
     */
    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }

    /**
     * 设置标题
     */
    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    protected void toJson(JSONObject data) {
        // Called by the base toJson after path, size and url are already in data.
        data.put(KEY_TITLE, title);
        data.put(KEY_PROMPT, prompt);
    }

    public PaletteAttachment(JSONObject data) {
        // The base constructor reads the file fields first; a missing title or prompt then reads
        // as null.
        super(8, data);
        title = data.getString(KEY_TITLE);
        prompt = data.getString(KEY_PROMPT);
    }
}
