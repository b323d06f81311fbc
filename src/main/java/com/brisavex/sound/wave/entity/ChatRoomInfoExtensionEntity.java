/*
 * Carries three stream pull URLs and copies them between this object and a String-keyed map.
 * attachData and parse use the same three keys, so a map written by one can be read back by the
 * other.
 */
package com.brisavex.sound.wave.entity;

import com.brisavex.model.entity.IEntity;

import java.util.Map;

/**
 * 声浪房间info扩展信息
 */
public class ChatRoomInfoExtensionEntity implements IEntity {
    private static final String HTTP_PULL_URL = "httpPullUrl";
    private static final String HLS_PULL_URL = "hlsPullUrl";
    private static final String RTMP_PULL_URL = "rtmpPullUrl";

    private String httpPullUrl;
    private String hlsPullUrl;
    private String rtmpPullUrl;

    public static void attachData(Map<String, Object> target, ChatRoomInfoExtensionEntity entity) {
        if (entity == null) {
            return;
        }

        // All three keys are written even when a URL is null, so the map gains null values rather
        // than missing keys.
        target.put(HTTP_PULL_URL, entity.getHttpPullUrl());
        target.put(HLS_PULL_URL, entity.getHlsPullUrl());
        target.put(RTMP_PULL_URL, entity.getRtmpPullUrl());
    }

    public static ChatRoomInfoExtensionEntity parse(Map<String, Object> source) {
        if (source == null) {
            return null;
        }

        ChatRoomInfoExtensionEntity entity = new ChatRoomInfoExtensionEntity();
        // An absent key leaves its field null; a present value that is not a String fails the cast
        // with ClassCastException.
        if (source.containsKey(HTTP_PULL_URL)) {
            entity.httpPullUrl = (String) source.get(HTTP_PULL_URL);
        }
        if (source.containsKey(HLS_PULL_URL)) {
            entity.hlsPullUrl = (String) source.get(HLS_PULL_URL);
        }
        if (source.containsKey(RTMP_PULL_URL)) {
            entity.rtmpPullUrl = (String) source.get(RTMP_PULL_URL);
        }
        return entity;
    }

    public String getHlsPullUrl() {
        return hlsPullUrl;
    }

    public String getHttpPullUrl() {
        return httpPullUrl;
    }

    public String getRtmpPullUrl() {
        return rtmpPullUrl;
    }
}
