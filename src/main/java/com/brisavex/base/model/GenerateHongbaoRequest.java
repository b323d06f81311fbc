/*
 * Builds a "PACKET-INSERT" red packet request through a fluent chain: one isXxx call fixes the
 * packet type (1 to 4), each setter returns this so calls can be chained, and appendParam turns
 * the fields into parameters, leaving out optional ones that still hold their unset value.
 */
package com.brisavex.base.model;

import com.brisavex.base.model.base.Request;

import com.brisavex.util.StringUtils;

import java.util.Map;

/**
 * @ClassName GenerateHongbaoRequest
 * @Description 生成红包的请求
 */
public class GenerateHongbaoRequest extends Request {
    //类型
    private int packetType;
    //金额
    private int packetCoin;
    //指定用户
    private long appointUid;
    //几人领取
    private int userNum;
    //留言
    private String note;
    //尾数
    private int mantissa;
    // 房间iD
    private String roomId;

    /**
     * The coin amount can be read back; packetType has no public getter and is only exposed
     * through isBomb.
     */
    public int getPacketCoin() {
        return packetCoin;
    }

    public GenerateHongbaoRequest() {
        super("PACKET-INSERT");
    }

    /**
     * Private, so the type can only be set through the four isXxx methods.
     */
    private void setPacketType(int packetType) {
        this.packetType = packetType;
    }

    /**
     * Type 4 is the value isTeamBomb sets.
     */
    public boolean isBomb() {
        return this.packetType == 4;
    }

    /**
     * Despite the is prefix these are setters: each sets the type and returns this, e.g. new
     * GenerateHongbaoRequest().isTeamBomb().setPacketCoin(100).
     */
    public GenerateHongbaoRequest isP2p() {
        setPacketType(1);
        return this;
    }

    public GenerateHongbaoRequest isTeam() {
        setPacketType(2);
        return this;
    }

    public GenerateHongbaoRequest isTeamSingle() {
        setPacketType(3);
        return this;
    }

    public GenerateHongbaoRequest isTeamBomb() {
        setPacketType(4);
        return this;
    }

    public GenerateHongbaoRequest setPacketCoin(int packetCoin) {
        this.packetCoin = packetCoin;
        return this;
    }

    public GenerateHongbaoRequest setAppointUid(long appointUid) {
        this.appointUid = appointUid;
        return this;
    }

    public GenerateHongbaoRequest setUserNum(int userNum) {
        this.userNum = userNum;
        return this;
    }

    public GenerateHongbaoRequest setNote(String note) {
        this.note = note;
        return this;
    }

    public GenerateHongbaoRequest setMantissa(int mantissa) {
        this.mantissa = mantissa;
        return this;
    }

    public GenerateHongbaoRequest setRoomId(String roomId) {
        this.roomId = roomId;
        return this;
    }

    @Override
    public void appendParam(Map<String, String> params) {
        // Type and coin are always sent, so an instance with no isXxx call sends packet_type "0".
        params.put("packet_type", Integer.toString(packetType));
        params.put("packet_coin", Integer.toString(packetCoin));
        // A zero or negative uid or user count is treated as not set and is left out.
        if (appointUid > 0) {
            params.put("appoint_uid", Long.toString(appointUid));
        }
        if (userNum > 0) {
            params.put("user_num", Integer.toString(userNum));
        }
        if (!StringUtils.isEmpty(note)) {
            params.put("note", note);
        }
        // Unlike the other numeric fields, 0 passes this test, so a mantissa of 0 is sent unless
        // it was set negative.
        if (mantissa >= 0) {
            params.put("mantissa", Integer.toString(mantissa));
        }
        if (!StringUtils.isEmpty(roomId)) {
            params.put("room_id", roomId);
        }
    }
}
