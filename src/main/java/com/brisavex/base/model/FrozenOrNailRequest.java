/*
 * Builds a request for one of two member actions, chosen by the action string passed to the
 * constructor, and writes the artist, photo and target user ids as decimal strings when the
 * parameter map is filled.
 */
package com.brisavex.base.model;

import com.brisavex.base.model.base.Request;

import java.util.Map;

/**
 * @ClassName FrozenOrNailRequest
 * @Description Frozen or Nail Request
 */
public class FrozenOrNailRequest extends Request {
    /**
     * Pass this or ACTION_NAIL as the constructor's action; nothing here checks that one of the
     * two was used.
     */
    public static final String ACTION_FROZEN = "MEMBER-PROHIBIT";
    public static final String ACTION_NAIL = "MEMBER-NAIL";
    private long artistId;
    private long photoId;
    private long targetUid;

    public FrozenOrNailRequest(String action, long artistId, long photoId, long targetUid) {
        this.action = action;
        this.artistId = artistId;
        this.photoId = photoId;
        this.targetUid = targetUid;
    }

    /**
     * All three ids are always written, even when zero.
     */
    @Override
    public void appendParam(Map<String, String> params) {
        params.put("artist_id", Long.toString(artistId));
        params.put("photo_id", Long.toString(photoId));
        params.put("target_uid", Long.toString(targetUid));
    }
}
