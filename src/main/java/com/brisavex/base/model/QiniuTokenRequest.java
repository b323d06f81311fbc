/*
 * Request with action TOKEN-GENERATE for an upload token sized by size and typed by one of the
 * TYPE constants. appendParam always sends size and type as decimal text. It adds
 * file_name_mapping_json only when setFileNameMappingJson stored a non-empty value.
 */
package com.brisavex.base.model;

import com.brisavex.base.model.base.Request;

import com.brisavex.util.StringUtils;

import java.util.Map;

public class QiniuTokenRequest extends Request {
    private int size;
    private int type;

    public static final int TYPE_AUDIO = 2;
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 3;
    public static final int TYPE_GIF = 5;
    /**
     * Optional; left out of the parameters while null or empty.
     */
    private String file_name_mapping_json;

    public QiniuTokenRequest(int size, int type) {
        this.action = "TOKEN-GENERATE";
        this.size = size;
        this.type = type;
    }

    @Override
    public void appendParam(Map<String, String> params) {
        params.put("size", Integer.toString(size));
        params.put("type", Integer.toString(type));
        if (!StringUtils.isEmpty(file_name_mapping_json)) {
            params.put("file_name_mapping_json", file_name_mapping_json);
        }
    }

    public void setFileNameMappingJson(String fileNameMappingJson) {
        this.file_name_mapping_json = fileNameMappingJson;
    }
}
