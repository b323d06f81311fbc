/*
 * Requests planet creation under a fixed action, optionally naming the planet type; the
 * no-argument constructor delegates with the type "2".
 */
package com.brisavex.base.model;

import com.brisavex.base.model.base.Request;

import com.brisavex.util.StringUtils;

import java.util.Map;

public class ArtistTypeRequest extends Request {
    private String artistType;
    public ArtistTypeRequest() {
        this("2");
    }
    public ArtistTypeRequest(String artistType) {
        action = "ARTIST-CREATE";
        this.artistType = artistType;
    }

    @Override
    public void appendParam(Map<String, String> param) {
        // Null or empty types leave artist_type out of the parameters.
        if (!StringUtils.isEmpty(artistType)) {
            param.put("artist_type", artistType);
        }
    }
}
