/*
 * Each getter below returns a freshly built ArtistEventEntity, so changing one event cannot affect
 * another. Each getter passes fixed values to event(): its round index, type code, uid and price.
 * The room number is read from ArtistGameManager at the moment of the call. Round indexes run 1 to
 * 4, matching the four guide works, and the closing events reuse round 4.
 */
package com.brisavex.crazy.artist.ui.game;

import com.brisavex.base.model.ArtistEventEntity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

/**
 * The scripted events of the guide game (ArtistGameManager.isInGame): the auction screen queues
 * them one by one on its timers, as a real room's events would arrive from the server. "My"
 * events carry the scripted uid 101 (see ArtistEventEntity.isMy), another bidder 102. Each event
 * is built once per call, with the round index it belongs to.
 */
public class ArtistEventRepository {

    /**
     * Tip events carry uid 0, which matches neither scripted bidder, so they belong to no player.
     */
    private static final long UID_ME = 101L;
    private static final long UID_OTHER = 102L;
    /**
     * Type codes: 0 tip, 10 bid, 11 won, 12 lost to another bidder, 21 freezing tool used.
     */
    private static final int TYPE_TIP = 0;
    private static final int TYPE_BID = 10;
    private static final int TYPE_BID_SUCCESS = 11;
    private static final int TYPE_BID_FAIL = 12;
    private static final int TYPE_FROZEN_USED = 21;

    /**
     * Eager singleton: the private constructor below leaves this as the only instance.
     */
    private static final ArtistEventRepository INSTANCE = new ArtistEventRepository();

    /**
     * One Gson is reused for every event built.
     */
    private final Gson gson = new Gson();

    public static ArtistEventRepository getInstance() {
        return INSTANCE;
    }

    private ArtistEventRepository() {
    }

    /** The entity's fields are read from JSON only, so the event is built the same way. */
    private ArtistEventEntity event(int index, int type, long uid, int price, String title) {
        // Worked example: getRoundOneFirstBidEvent() yields index 1, type 10, uid 102, price 120
        // and photoId 1, with its text under both "title" and "event".
        JsonObject json = new JsonObject();
        json.addProperty("index", index);
        json.addProperty("type", type);
        json.addProperty("uid", uid);
        json.addProperty("price", price);
        // The photo id is just the round index widened to long, so all events of one round point
        // at the same work.
        json.addProperty("photoId", (long) index);
        json.addProperty("title", title);
        json.addProperty("event", title);
        // Taken at call time, so it is 0 before a room is set and after ArtistGameManager.clear().
        json.addProperty("artistId", ArtistGameManager.getInstance().getRoomId());
        // Gson fills entity fields whose names match these keys and skips any key with no matching
        // field.
        return gson.fromJson(json, ArtistEventEntity.class);
    }

    public ArtistEventEntity getBidPromptEvent() {
        return event(1, TYPE_TIP, 0, 0, "轮到你出价了");
    }

    // Round one: the first work, a plain bid.
    public ArtistEventEntity getRoundOneStartEvent() {
        // Round-start tips carry 100 as the price level the bids then climb from.
        return event(1, TYPE_TIP, 0, 100, "第一件作品开始拍卖");
    }

    public ArtistEventEntity getRoundOneIntroStepOneEvent() {
        return event(1, TYPE_TIP, 0, 100, "每件作品都有起拍价格，出价最高者得");
    }

    public ArtistEventEntity getRoundOneIntroStepTwoEvent() {
        return event(1, TYPE_TIP, 0, 100, "点击下方的价格即可出价");
    }

    public ArtistEventEntity getRoundOneFirstBidEvent() {
        // Round one climbs 100, then 120 from the other bidder, then 150 from the user, and ends
        // as a win at 150.
        return event(1, TYPE_BID, UID_OTHER, 120, "其他玩家出价120");
    }

    public ArtistEventEntity getRoundOneSecondBidEvent() {
        return event(1, TYPE_BID, UID_ME, 150, "你出价150");
    }

    public ArtistEventEntity getRoundOneEndEvent() {
        return event(1, TYPE_BID_SUCCESS, UID_ME, 150, "恭喜你拍得这件作品");
    }

    // Round two: the clue tool.
    public ArtistEventEntity getRoundTwoStartEvent() {
        return event(2, TYPE_TIP, 0, 100, "第二件作品开始拍卖");
    }

    public ArtistEventEntity getRoundTwoFirstBidEvent() {
        return event(2, TYPE_BID, UID_ME, 130, "你出价130");
    }

    public ArtistEventEntity getRoundTwoSecondBidEvent() {
        return event(2, TYPE_BID, UID_OTHER, 160, "其他玩家出价160");
    }

    public ArtistEventEntity getRoundTwoEndEvent() {
        // Round two is scripted as a loss: the other bidder's 160 beats the user's 130.
        return event(2, TYPE_BID_FAIL, UID_OTHER, 160, "这件作品被其他玩家拍走了");
    }

    public ArtistEventEntity getClueStepOneEvent() {
        return event(2, TYPE_TIP, 0, 0, "看不出画的是什么？可以使用线索");
    }

    public ArtistEventEntity getClueStepTwoEvent() {
        return event(2, TYPE_TIP, 0, 0, "线索会提示作品名称的一部分");
    }

    public ArtistEventEntity getClueStepThreeEvent() {
        return event(2, TYPE_TIP, 0, 0, "猜中作品名称的作品更值钱");
    }

    public ArtistEventEntity getClueStepFourEvent() {
        return event(2, TYPE_TIP, 0, 0, "道具在右下角的道具栏中");
    }

    // Round three: the freezing and nail tools.
    public ArtistEventEntity getPauseToolEvent() {
        // Round three has no bid events; it opens with the user's freezing tool and then shows
        // tips only.
        return event(3, TYPE_FROZEN_USED, UID_ME, 0, "你使用了时间冻结");
    }

    public ArtistEventEntity getPauseStepOneEvent() {
        return event(3, TYPE_TIP, 0, 0, "被冻结的玩家本回合不能出价");
    }

    public ArtistEventEntity getPauseStepTwoEvent() {
        return event(3, TYPE_TIP, 0, 0, "钉子可以钉住其他玩家的出价");
    }

    public ArtistEventEntity getPauseStepThreeEvent() {
        return event(3, TYPE_TIP, 0, 0, "同一回合只能使用一次钉子");
    }

    public ArtistEventEntity getPauseStepFourEvent() {
        return event(3, TYPE_TIP, 0, 0, "试试使用钉子吧");
    }

    // Round four: the bank (loans) and the last work.
    public ArtistEventEntity getRoundFourStartEvent() {
        return event(4, TYPE_TIP, 0, 100, "最后一件作品开始拍卖");
    }

    public ArtistEventEntity getRoundFourOpeningEvent() {
        return event(4, TYPE_TIP, 0, 100, "钱不够时可以去银行贷款");
    }

    public ArtistEventEntity getRoundFourIntroStepOneEvent() {
        return event(4, TYPE_TIP, 0, 0, "贷款要在游戏结束时连本带息还清");
    }

    public ArtistEventEntity getRoundFourIntroStepTwoEvent() {
        return event(4, TYPE_TIP, 0, 0, "还不上的贷款会被鲨鱼收走");
    }

    public ArtistEventEntity getRoundFourIntroStepThreeEvent() {
        return event(4, TYPE_TIP, 0, 0, "点击银行即可贷款");
    }

    public ArtistEventEntity getRoundFourFirstBidEvent() {
        return event(4, TYPE_BID, UID_OTHER, 200, "其他玩家出价200");
    }

    public ArtistEventEntity getRoundFourSecondBidEvent() {
        // Round four goes 200 from the other bidder, then 260 from the user, and is won at 260.
        return event(4, TYPE_BID, UID_ME, 260, "你出价260");
    }

    public ArtistEventEntity getRoundFourEndEvent() {
        return event(4, TYPE_BID_SUCCESS, UID_ME, 260, "恭喜你拍得这件作品");
    }

    // The closing of the auction.
    public ArtistEventEntity getClosingFirstBidEvent() {
        // The closing bids stay on round index 4 and climb on from 260 to 280 and then 300.
        return event(4, TYPE_BID, UID_OTHER, 280, "其他玩家出价280");
    }

    public ArtistEventEntity getClosingSecondBidEvent() {
        return event(4, TYPE_BID, UID_ME, 300, "你出价300");
    }

    public ArtistEventEntity getClosingEndEvent() {
        return event(4, TYPE_BID_SUCCESS, UID_ME, 300, "拍卖结束，进入结算");
    }
}
