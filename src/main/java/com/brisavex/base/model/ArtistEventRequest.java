/*
 * Asks for the event list of one planet under a fixed action; artist_id is always sent and
 * search_start only when it has text.
 */
package com.brisavex.base.model;

import com.brisavex.base.model.base.Request;

import com.brisavex.util.StringUtils;

import java.util.Map;

public class ArtistEventRequest extends Request {

    private long artist_id;
    private String search_start;

    public ArtistEventRequest(long artistId, String searchStart) {
        action = "ARTIST-EVENT-RETRIEVE";
        artist_id = artistId;
        search_start = searchStart;
    }

    @Override
    public void appendParam(Map<String, String> param) {
        param.put("artist_id", Long.toString(artist_id));
        // A null or empty searchStart sends artist_id alone.
        if (!StringUtils.isEmpty(search_start)) {
            param.put("search_start", search_start);
        }
    }
}
