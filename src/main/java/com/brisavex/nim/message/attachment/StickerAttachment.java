/*
 * Carries a sticker chosen from a catalog as a custom attachment, with its image url and display
 * size. The sending constructors strip the extension from the chartlet name and copy the url into
 * download; toJson writes all seven fields and wraps them with packData using type code 3. The
 * JSONObject constructor reads them back, treating every key except catalog and chartlet as
 * optional.
 */
package com.brisavex.nim.message.attachment;

import com.brisavex.nim.manager.MessageParser;
import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.common.util.file.FileUtil;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

public class StickerAttachment implements MsgAttachment {
    private final String KEY_CATALOG = "catalog";
    private final String KEY_CHARTLET = "chartlet";
    private final String KEY_DOWNLOAD = "download";
    private final String KEY_PATH = "path";
    private final String KEY_URL = "url";
    private final String KEY_WIDTH = "width";
    private final String KEY_HEIGHT = "height";

    private String catalog;
    private String chartlet;
    /**
     * Defaults: empty strings and 120 by 120; the JSONObject constructor keeps these when a key is
     * missing.
     */
    private String download = "";
    private String path = "";
    private String url = "";
    private int width = 120;
    private int height = 120;

    public StickerAttachment(String catalog, String chartlet, String url, int width, int height) {
        this.catalog = catalog;
        // Only the sending constructors strip the extension; a chartlet read from JSON is kept as
        // written, so values that pass through toJson are already without one.
        this.chartlet = FileUtil.getFileNameNoEx(chartlet);
        this.url = url;
        // download starts equal to url; path is never set here and stays the empty string.
        this.download = url;
        this.width = width;
        this.height = height;
    }

    /**
     * A sticker of the default size.
     */
    public StickerAttachment(String catalog, String chartlet, String url) {
        this(catalog, chartlet, url, 120, 120);
    }

    public String getCatalog() {
        return catalog;
    }

    public String getChartlet() {
        return chartlet;
    }

    public String getDownload() {
        return download;
    }

    public int getHeight() {
        return height;
    }

    public String getPath() {
        return path;
    }

    public String getUrl() {
        return url;
    }

    public int getWidth() {
        return width;
    }

    @Override
    public String toJson(boolean send) {
        final JSONObject object = new JSONObject();
        object.put(KEY_CATALOG, catalog);
        object.put(KEY_CHARTLET, chartlet);
        object.put(KEY_DOWNLOAD, download);
        object.put(KEY_PATH, path);
        object.put(KEY_URL, url);
        object.put(KEY_WIDTH, width);
        object.put(KEY_HEIGHT, height);
        return MessageParser.INSTANCE.packData(3, object);
    }

    public StickerAttachment(JSONObject data) {
        this.catalog = data.getString(KEY_CATALOG);
        // catalog and chartlet are read unconditionally and become null when absent.
        this.chartlet = data.getString(KEY_CHARTLET);
        if (data.containsKey(KEY_DOWNLOAD)) {
            this.download = data.getString(KEY_DOWNLOAD);
        }
        if (data.containsKey(KEY_PATH)) {
            this.path = data.getString(KEY_PATH);
        }
        if (data.containsKey(KEY_URL)) {
            this.url = data.getString(KEY_URL);
        }
        // A payload without width or height keeps the default 120, so the sticker still has a
        // size.
        if (data.containsKey(KEY_WIDTH)) {
            this.width = data.getInteger(KEY_WIDTH);
        }
        if (data.containsKey(KEY_HEIGHT)) {
            this.height = data.getInteger(KEY_HEIGHT);
        }
    }
}
