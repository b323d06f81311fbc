/*
 * Red-packet request keyed by packet id, used with the receive or detail action constants; the id
 * is always sent as "packet_id".
 */
package com.brisavex.base.model;

import com.brisavex.base.model.base.Request;

import java.util.Map;

/**
 * 指定红包ID
 */
public class PacketIdRequest extends Request {

    public static final String ACTION_RECEIVE_HONGBAO = "PACKET-RECEIVE"; //领取红包

    public static final String ACTION_HONGBAO_DETAIL = "PACKET-DETAIL"; //红包详情

    private long packetId;

    public PacketIdRequest(String action, long packetId) {
        super(action);
        this.packetId = packetId;
    }

    @Override
    public void appendParam(Map<String, String> params) {
        params.put("packet_id", Long.toString(packetId));
    }
}
