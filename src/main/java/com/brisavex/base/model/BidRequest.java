/*
 * Places a bid on an auctioned photo of a planet: the planet id, photo id and price are stored at
 * construction, and all three are always sent, with no range check on the price.
 */
package com.brisavex.base.model;

import com.brisavex.base.model.base.Request;

import java.util.Map;

public class BidRequest extends Request {
    private long artist_id;
    private long photo_id;
    private int price;
    public BidRequest(long artistId, long photoId, int price) {
        action = "ARTIST-PHOTO-BID";
        artist_id = artistId;
        photo_id = photoId;
        this.price = price;
    }

    @Override
    public void appendParam(Map<String, String> param) {
        param.put("artist_id", Long.toString(artist_id));
        param.put("photo_id", Long.toString(photo_id));
        param.put("price", Integer.toString(price));
    }
}
