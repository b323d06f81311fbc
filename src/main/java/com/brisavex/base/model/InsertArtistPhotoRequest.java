/*
 * Builds an "ARTIST-PHOTO-INSERT" request with the artist id, the photo and the issue id.
 */
package com.brisavex.base.model;

import com.brisavex.base.model.base.Request;

import com.brisavex.util.StringUtils;

import java.util.Map;

/**
 * @ClassName InsertArtistPhotoRequest
 */
public class InsertArtistPhotoRequest extends Request {
    private long artist_id;
    private String photo;
    private long issue_id;

    public InsertArtistPhotoRequest(long artist_id, String photo, long issue_id) {
        this.action = "ARTIST-PHOTO-INSERT";
        this.artist_id = artist_id;
        this.photo = photo;
        this.issue_id = issue_id;
    }

    @Override
    public void appendParam(Map<String, String> params) {
        // Both ids are always sent, while the photo is left out when null or empty, so a request
        // can go out with the ids only.
        params.put("artist_id", Long.toString(artist_id));
        if (!StringUtils.isEmpty(photo)) {
            params.put("photo", photo);
        }
        params.put("issue_id", Long.toString(issue_id));
    }
}
