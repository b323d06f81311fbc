/*
 * Wraps one member of any of four kinds (team member, chat room member, user info or family
 * member) behind one set of getters for account, avatar, nickname and role. The raw item is kept
 * as T, and each getter dispatches on its runtime class. Account, avatar and nickname are computed
 * on first use and cached in fields. When the item yields nothing, they fall back to UserInfoProxy
 * lookups keyed by getAccount. The type tag and the selected flag are plain data set by callers.
 */
package mention;

import com.brisavex.base.model.AccountFormatter;
import com.brisavex.base.model.entity.UserInfo;
import com.brisavex.base.model.entity.family.FamilyEntity;
import com.brisavex.base.util.StringUtil;
import com.brisavex.nim.proxy.UserInfoProxy;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.team.constant.TeamMemberType;
import com.netease.nimlib.sdk.team.model.TeamMember;

public class MemberItem<T> {

    /**
     * Caller-supplied tag returned by getType; nothing in this class interprets it.
     */
    private int type;
    private String account;
    private String nickname;
    private T item;
    private String avatar;
    private boolean selected;

    public MemberItem(int type, T item) {
        this.type = type;
        this.item = item;
    }

    public String getAccount() {
        // Cached after the first non-blank result. An item of any other class leaves account null,
        // so every call repeats the checks.
        if (StringUtil.INSTANCE.isBlank(account)) {
            if (item instanceof TeamMember) {
                account = ((TeamMember) item).getAccount();
            } else if (item instanceof ChatRoomMember) {
                account = ((ChatRoomMember) item).getAccount();
            } else if (item instanceof UserInfo) {
                account = ((UserInfo) item).getAccount();
            } else if (item instanceof FamilyEntity.Member) {
                FamilyEntity.Member member = (FamilyEntity.Member) item;
                // A family member without an inner member record gets the formatter's empty
                // account instead of null.
                if (member.getMember() != null) {
                    account = AccountFormatter.formatUid(((FamilyEntity.Member) item).getMember().getUid());
                } else {
                    account = AccountFormatter.emptyAccount();
                }
            }
        }
        return account;
    }

    public T getItem() {
        return item;
    }

    public String getAvatar() {
        if (StringUtil.INSTANCE.isBlank(avatar)) {
            if (item instanceof UserInfo) {
                avatar = ((UserInfo) item).getPhoto();
            } else if (item instanceof ChatRoomMember) {
                avatar = ((ChatRoomMember) item).getAvatar();
            } else if (item instanceof FamilyEntity.Member) {
                FamilyEntity.Member member = (FamilyEntity.Member) item;
                if (member.getMember() != null) {
                    avatar = member.getMember().getPhoto();
                }
            }
            // TeamMember items carry no photo here, so they, and any item whose photo is blank,
            // get the avatar looked up by account.
            if (StringUtil.INSTANCE.isBlank(avatar))
                avatar = UserInfoProxy.instance.getAvatar(getAccount());
        }
        return avatar;
    }

    public long getFamilyId() {
        if (item instanceof FamilyEntity.Member) {
            return ((FamilyEntity.Member) item).getFamilyId();
        }
        // -1 marks items that are not family members.
        return -1;
    }

    public String getNickname() {
        if (StringUtil.INSTANCE.isBlank(nickname)) {
            // UserInfo items return their own nickname at once, even when it is blank, so the
            // alias and display-name fallbacks never apply to them.
            if (item instanceof UserInfo) {
                nickname = ((UserInfo) item).getNickname();
                return nickname;
            }
            // For the other kinds, an alias set for the account takes precedence over the name the
            // item carries.
            String alias = UserInfoProxy.instance.getNimAlias(getAccount());
            if (StringUtil.INSTANCE.isNotBlank(alias)) {
                nickname = alias;
            } else {
                if (item instanceof TeamMember) {
                    this.nickname = ((TeamMember) item).getTeamNick();
                } else if (item instanceof ChatRoomMember) {
                    this.nickname = ((ChatRoomMember) item).getNick();
                } else if (item instanceof FamilyEntity.Member) {
                    FamilyEntity.Member member = (FamilyEntity.Member) item;
                    if (member.getMember() != null) {
                        nickname = member.getMember().getNickName();
                    }
                }
            }
            // Last resort: the proxy's display name for the account, with an empty-string default.
            if (StringUtil.INSTANCE.isBlank(nickname))
                nickname = UserInfoProxy.instance.getDisplayName(getAccount(), "");
        }
        return nickname;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getType() {
        return type;
    }

    public String getRoomId() {
        if (item instanceof ChatRoomMember) {
            return ((ChatRoomMember) item).getRoomId();
        }
        return null;
    }

    public String getTid() {
        if (item instanceof TeamMember) {
            return ((TeamMember) item).getTid();
        }
        return null;
    }

    public boolean isManager() {
        // Owners and managers of a team count as managers, and family members count when
        // hasLv6Permission is true. Every other kind returns false.
        if (item instanceof TeamMember) {
            TeamMemberType type = ((TeamMember) item).getType();
            return type == TeamMemberType.Owner || type == TeamMemberType.Manager;
        } else if (item instanceof FamilyEntity.Member) {
            return ((FamilyEntity.Member) item).hasLv6Permission();
        }
        return false;
    }

}
