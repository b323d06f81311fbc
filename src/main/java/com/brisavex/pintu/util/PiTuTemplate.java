/*
 * Keeps a fixed list of puzzle background templates, each built from one base name that yields
 * thumbnail, left-half and right-half resource names plus a title string resource.
 */
package com.brisavex.pintu.util;

import androidx.annotation.StringRes;

import com.brisavex.loveparty.R;

import java.io.Serializable;

public class PiTuTemplate {

    /**
     * Only the first entry is marked as not a template; the rest pass true.
     */
    public static Template[] TEMPLATES = {
            new Template("bg_no_template", false, R.string. no_template),
            new Template("bg_template_city", true, R.string. template_city),
            new Template("bg_template_dusk", true, R.string. template_dusk),
            new Template("bg_template_food", true, R.string. template_food),
            new Template("bg_template_hands", true, R.string. template_hands),
            new Template("bg_template_kiss", true, R.string. template_kiss),
            new Template("bg_template_table", true, R.string. template_table)
    };

    public static class Template implements Serializable {
        public boolean bTemplate = false;
        public String thumb;
        public String left;
        public String right;
        @StringRes
        public int title;

        public Template() {
        }

        /**
         * For example base "bg_template_city" gives thumb "bg_template_city_small", left
         * "bg_template_city_left" and right "bg_template_city_right".
         */
        public Template(String baseName, boolean isTemplate, @StringRes int title) {
            thumb = baseName + "_small";
            left = baseName + "_left";
            right = baseName + "_right";
            this.title = title;
            bTemplate = isTemplate;
        }
    }
}
