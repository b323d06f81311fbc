/*
 * Describes the result of a store purchase. It holds counts for frame, flotage, bubble and gift,
 * the PropEntity items that go with them, and an optional Prize. Each has* check needs both a
 * positive count and a non-null item. The clear* methods reset only the count or prize type, which
 * makes the matching has* check return false while the items stay in place.
 */
package com.brisavex.base.model;

import com.brisavex.model.entity.IEntity;

public class StorePurchaseEntity implements IEntity {

    public static class Prize implements IEntity {
        private int type;
        private int num;

        public int getNum() {
            return num;
        }

        public int getType() {
            return type;
        }

        /**
         * A prize counts only when its type is positive, and clearPrize relies on this by setting
         * type to 0.
         */
        public boolean isValid() {
            return type > 0;
        }
    }

    private int frame;
    private int flotage;
    private int bubble;
    private int gift;
    private Prize prize;

    private PropEntity frameStore;
    private PropEntity flotageStore;
    private PropEntity bubbleStore;
    private PropEntity giftStore;

    public boolean hasFrame() {
        return frame > 0 && frameStore != null;
    }

    public boolean hasFlotage() {
        return flotage > 0 && flotageStore != null;
    }

    public boolean hasBubble() {
        return bubble > 0 && bubbleStore != null;
    }

    public boolean hasGift() {
        return gift > 0 && giftStore != null;
    }

    public boolean hasPrize() {
        return prize != null && prize.isValid();
    }

    public int getFrame() {
        return frame;
    }

    public void clearFrame() {
        frame = 0;
    }

    public int getFlotage() {
        return flotage;
    }

    public void clearFlotage() {
        flotage = 0;
    }

    public int getBubble() {
        return bubble;
    }

    public void clearBubble() {
        bubble = 0;
    }

    public int getGift() {
        return gift;
    }

    public void clearGift() {
        gift = 0;
    }

    public PropEntity getFrameStore() {
        return frameStore;
    }

    public PropEntity getFlotageStore() {
        return flotageStore;
    }

    public PropEntity getBubbleStore() {
        return bubbleStore;
    }

    public PropEntity getGiftStore() {
        return giftStore;
    }

    public Prize getPrize() {
        return prize;
    }

    /**
     * Throws a NullPointerException when prize is null, so call this only after hasPrize has
     * returned true.
     */
    public void clearPrize() {
        prize.type = 0;
    }
}
