/*
 * Holds a fixed, publicly mutable table of collage templates, each built from one base name that
 * is expanded into three resource-style names, plus a string resource for its title.
 */
package com.brisavex.nim.pintu.util;

import androidx.annotation.StringRes;

import com.brisavex.nim.R;

import java.io.Serializable;

public class PiTuTemplate {
    public static Template[] templates = {
            new Template("bg_no_template", false, R.string.nim_pintu_no_template),
            new Template("bg_template_city", true, R.string.nim_pintu_template_city),
            new Template("bg_template_dusk", true, R.string.nim_pintu_template_dusk),
            new Template("bg_template_food", true, R.string.nim_pintu_template_food),
            new Template("bg_template_hands", true, R.string.nim_pintu_template_hands),
            new Template("bg_template_kiss", true, R.string.nim_pintu_template_kiss),
            new Template("bg_template_table", true, R.string.nim_pintu_template_table),
    };


    /**
     * 每个模板图片左右各一张图，再加一张缩略图
     */
    public static class Template implements Serializable {
        public String left;
        public String right;
        public String thumb;
        public @StringRes
        int title;
        public boolean bTemplate = false;
        public Template() {
        }

        /**
         * Derives the names by suffixing the base, e.g. "bg_template_city" gives
         * "bg_template_city_small", "bg_template_city_left" and "bg_template_city_right"; only the
         * first table entry passes false for bTemplate.
         */
        public Template(String string, boolean bTemplate, @StringRes int res) {
            thumb = string + "_small";
            left = string + "_left";
            right = string + "_right";
            title = res;
            this.bTemplate = bTemplate;
        }
    }
}
