/*
 * Describes one entry of the chat "more" panel: a numeric type code, an icon resource and a
 * display label. The static factories are the usual way to make entries, and each pairs one TYPE_
 * constant with its icon and label. MoreAction's ActionListener receives the whole ItemAction, so
 * a handler can tell entries apart by comparing type with these constants.
 */
package com.brisavex.nim.ui.more;

import com.netease.nim.uikit.business.session.actions.BaseAction;

public class ItemAction extends BaseAction {

    /**
     * Type codes run 1 through 11 with no gaps or repeats, so a switch on type can match each
     * factory's entry exactly once.
     */
    public static final int TYPE_CAMERA = 1;
    public static final int TYPE_IMAGE = 2;
    public static final int TYPE_PALETTE = 3;
    public static final int TYPE_PINTU= 4;
    public static final int TYPE_DICE= 5;
    public static final int TYPE_FINGER_GAME= 6;
    public static final int TYPE_GIFT= 7;
    public static final int TYPE_HONGBAO= 8;
    public static final int TYPE_CRAZY_ARTIST= 9;
    public static final int TYPE_MASTER_GAME= 10;
    public static final int TYPE_VEDIO= 11;


    /**
     * Fields are public and mutable, so a caller can change an entry after a factory builds it.
     */
    public int type;
    public int iconRid;
    public String name;

    /**
     * Leaves type and iconRid at 0 and name at null; type 0 matches none of the TYPE_ constants.
     */
    public ItemAction() {
        super(1, 1);
    }

    public ItemAction(int type, int iconRid, String name) {
        super(1, 1);
        this.type = type;
        this.iconRid = iconRid;
        this.name = name;
    }

    /**
     * Factories return a new instance on every call, so entries are never shared between lists.
     */
    public static ItemAction newCamera() {
        return new ItemAction(TYPE_CAMERA, R.drawable.icon_more_camera, "拍照");
    }

    public static ItemAction newImage() {
        return new ItemAction(TYPE_IMAGE, R.drawable.icon_more_photo, "图片");
    }

    public static ItemAction newPalette() {
        return new ItemAction(TYPE_PALETTE, 2131624169, "你画我猜");
    }
    public static ItemAction newPintu() {
        return new ItemAction(TYPE_PINTU, 2131624171, "一起拼图");
    }
    public static ItemAction newDice() {
        return new ItemAction(TYPE_DICE, 2131624172, "骰子");
    }
    public static ItemAction newFingerGame() {
        return new ItemAction(TYPE_FINGER_GAME, 2131624173, "剪刀石头布");
    }
    public static ItemAction newGift() {
        return new ItemAction(TYPE_GIFT, R.drawable.icon_more_present, "送礼物");
    }
    public static ItemAction newHongbao() {
        return new ItemAction(TYPE_HONGBAO, 2131624170, "红包");
    }
    public static ItemAction newCrazyArtist() {
        return new ItemAction(TYPE_CRAZY_ARTIST, R.drawable.icon_more_crazy_artist, "涂鸦拍卖");
    }
    public static ItemAction newMasterGame() {
        return new ItemAction(TYPE_MASTER_GAME, R.drawable.icon_more_master_game, "星主游戏机");
    }
    public static ItemAction newVedio() {
        return new ItemAction(TYPE_VEDIO, R.drawable.icon_more_vedio, "视频");
    }



    @Override
    public void onClick() {

    }
}
