/*
 * Builds a report submission with the action REPORT-INSERT. target_id and report_type are always
 * sent. The image JSON and the text content are sent only when non-empty.
 */
package com.brisavex.base.model;

import com.brisavex.base.model.base.Request;

import core.common.util.GsonHolder;
import com.brisavex.util.StringUtils;

import java.util.List;
import java.util.Map;

public class ReportRequest extends Request{
    private String img_json;
    private long target_id;
    private int report_type;
    private String report_content;

    public ReportRequest (long targetId, int reportType, String imgJson, String reportContent) {
        super.action = "REPORT-INSERT";

        this.img_json = imgJson;
        this.target_id = targetId;
        this.report_type = reportType;
        this.report_content = reportContent;
    }

    /**
     * Replaces any JSON string the constructor received with the list serialized by the shared
     * Gson instance. For example, two entries "a" and "b" become ["a","b"].
     */
    public void setImgJson(List<String> imgs) {
        this.img_json = GsonHolder.getGson().toJson(imgs);
    }

    @Override
    public void appendParam(Map<String, String> params) {
        if (!StringUtils.isEmpty(img_json)) {
            params.put("img_json", img_json);
        }

        // Sent even when 0.
        params.put("target_id", Long.toString(target_id));
        params.put("report_type", Integer.toString(report_type));

        if (!StringUtils.isEmpty(report_content)) {
            params.put("report_content", report_content);
        }
    }
}
