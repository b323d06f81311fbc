package com.brisavex.loveparty.ui.mine.gift.model;

import com.brisavex.account.model.entity.UserInfoEntity;
import com.brisavex.model.entity.IEntity;

/**
 * What the gift selector is opened for: the kind of place (type: 1 private chat, 2 team, 3, 4,
 * 5 sound-wave room member, 6 sound-wave room seat, 7), the recipient and the chat session.
 */
public class GiftDialogArgs implements IEntity {
    public int type;
    /**
     * The recipient's uid.
     */
    public long targetId;
    public String accid;
    public UserInfoEntity userInfo;
    public String tag;
    public long storyId;
    /**
     * 1 private chat, 2 team chat.
     */
    public int messageType;
    public String sessionId;
}
