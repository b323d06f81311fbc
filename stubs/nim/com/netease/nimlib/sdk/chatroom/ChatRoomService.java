/* Stand-in for the chat SDK (not served here): chat rooms kept in memory: entering makes this client a member, sent messages go to the room's history and this app's observers. */
package com.netease.nimlib.sdk.chatroom;

import com.netease.nimlib.local.Client;
import com.netease.nimlib.local.LocalChatRoomMessage;
import com.netease.nimlib.local.LocalFuture;
import com.netease.nimlib.local.Main;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.chatroom.constant.MemberQueryType;
import com.netease.nimlib.sdk.chatroom.constant.MemberType;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomInfo;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomKickOutEvent;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessageExtension;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomNotificationAttachment;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomUpdateInfo;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.netease.nimlib.sdk.chatroom.model.MemberOption;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.NotificationType;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ChatRoomService {
    private static final class Room {
        final ChatRoomInfo info;
        final Map<String, ChatRoomMember> members = new LinkedHashMap<>();
        final List<LocalChatRoomMessage> history = new ArrayList<>();

        Room(String roomId, String creator) {
            info = new ChatRoomInfo(roomId, creator);
        }

        int online() {
            int count = 0;
            for (ChatRoomMember member : members.values()) {
                if (member.isOnline()) {
                    count++;
                }
            }
            return count;
        }
    }

    private final Map<String, Room> rooms = new HashMap<>();

    private static ChatRoomServiceObserver observe() {
        return Client.service(ChatRoomServiceObserver.class);
    }

    private synchronized Room room(String roomId) {
        return rooms.get(roomId);
    }

    private synchronized ChatRoomMember me(String roomId) {
        Room room = rooms.get(roomId);
        ChatRoomMember me = room == null ? null : room.members.get(Client.account());
        return me != null && me.isOnline() ? me : null;
    }

    /** Enters the room (made here on first entry, with this user as its creator) and announces the entry. */
    public AbortableFuture<EnterChatRoomResultData> enterChatRoomEx(EnterChatRoomData data, int retryCount) {
        // The retryCount argument is ignored here, whereas the SDK uses it as the number of times
        // to retry entering.
        String account = Client.account();
        if (!Client.isLoggedIn()) {
            return LocalFuture.failure(ResponseCode.RES_ENOTLOGIN);
        }
        Room room;
        ChatRoomMember member;
        synchronized (this) {
            room = rooms.get(data.getRoomId());
            // An unknown room id makes a new room with the entering user as creator; in the SDK,
            // rooms exist on its server beforehand and entering an unknown one fails.
            if (room == null) {
                room = new Room(data.getRoomId(), account);
                rooms.put(data.getRoomId(), room);
            }
            member = room.members.get(account);
            if (member == null) {
                member = new ChatRoomMember(data.getRoomId(), account);
                member.setMemberType(account.equals(room.info.getCreator()) ? MemberType.CREATOR : MemberType.GUEST);
                room.members.put(account, member);
            }
            member.setNick(data.getNick() != null ? data.getNick() : Client.nick(account));
            member.setAvatar(data.getAvatar());
            member.setExtension(data.getExtension());
            member.setOnline(true);
            room.info.setOnlineUserCount(room.online());
        }
        notice(room, NotificationType.ChatRoomMemberIn, member, data.getNotifyExtension());
        return LocalFuture.<EnterChatRoomResultData>success(new EnterChatRoomResultData(data.getRoomId(), room.info, member));
    }

    public void exitChatRoom(String roomId) {
        ChatRoomMember me = me(roomId);
        if (me != null) {
            me.setOnline(false);
            Room room = room(roomId);
            synchronized (this) {
                room.info.setOnlineUserCount(room.online());
            }
        }
    }

    /** Puts a notification message in the room's history and hands it to the room observers. */
    private void notice(Room room, NotificationType type, ChatRoomMember target, Map<String, Object> extension) {
        String operator = Client.account();
        LocalChatRoomMessage message = new LocalChatRoomMessage(room.info.getRoomId(), MsgTypeEnum.notification, Main.now());
        message.setDirect(MsgDirectionEnum.In);
        message.setStatus(MsgStatusEnum.success);
        message.setAttachment(new ChatRoomNotificationAttachment(type, operator, Client.nick(operator),
                Collections.singletonList(target.getAccount()), Collections.singletonList(String.valueOf(target.getNick())), extension));
        synchronized (this) {
            room.history.add(message);
        }
        observe().receiveMessage.notify(Collections.<ChatRoomMessage>singletonList(message));
    }

    /**
     * The resend flag is ignored, so a resent message is handled like a first send.
     */
    public InvocationFuture<Void> sendMessage(final ChatRoomMessage message, boolean resend) {
        final ChatRoomMember me = me(message.getSessionId());
        message.setStatus(MsgStatusEnum.sending);
        message.setDirect(MsgDirectionEnum.Out);
        if (message instanceof LocalChatRoomMessage && me != null) {
            ((LocalChatRoomMessage) message).setChatRoomMessageExtension(
                    new ChatRoomMessageExtension(me.getNick(), me.getAvatar(), me.getExtension()));
        }
        final LocalFuture<Void> future = new LocalFuture<>();
        Main.post(new Runnable() {
            @Override
            public void run() {
                if (me == null || me.isMuted()) {
                    message.setStatus(MsgStatusEnum.fail);
                    observe().msgStatus.notify(message);
                    future.complete(me == null ? ResponseCode.RES_ENONEXIST : ResponseCode.RES_FORBIDDEN, null);
                    return;
                }
                message.setStatus(MsgStatusEnum.success);
                if (message instanceof LocalChatRoomMessage) {
                    synchronized (ChatRoomService.this) {
                        room(message.getSessionId()).history.add((LocalChatRoomMessage) ((LocalChatRoomMessage) message).copy());
                    }
                }
                observe().msgStatus.notify(message);
                future.complete(ResponseCode.RES_SUCCESS, null);
            }
        });
        return future;
    }

    public InvocationFuture<ChatRoomInfo> fetchRoomInfo(String roomId) {
        Room room = room(roomId);
        return room == null ? LocalFuture.<ChatRoomInfo>failure(ResponseCode.RES_ENONEXIST) : LocalFuture.success(room.info);
    }

    /**
     * Any online member may change the room info here; the SDK lets only the creator and managers
     * do so.
     */
    public InvocationFuture<Void> updateRoomInfo(String roomId, ChatRoomUpdateInfo update, boolean notify, Map<String, Object> notifyExtension) {
        Room room = room(roomId);
        ChatRoomMember me = me(roomId);
        if (room == null || me == null) {
            return LocalFuture.failure(ResponseCode.RES_ENONEXIST);
        }
        if (update.getName() != null) {
            room.info.setName(update.getName());
        }
        if (update.getAnnouncement() != null) {
            room.info.setAnnouncement(update.getAnnouncement());
        }
        if (update.getBroadcastUrl() != null) {
            room.info.setBroadcastUrl(update.getBroadcastUrl());
        }
        if (update.getExtension() != null) {
            room.info.setExtension(update.getExtension());
        }
        if (notify) {
            notice(room, NotificationType.ChatRoomInfoUpdated, me, notifyExtension);
        }
        return LocalFuture.success(null);
    }

    /** Online members: guests for GUEST, everyone else for the other kinds. */
    public InvocationFuture<List<ChatRoomMember>> fetchRoomMembers(String roomId, MemberQueryType type, long time, int limit) {
        Room room = room(roomId);
        if (room == null) {
            return LocalFuture.failure(ResponseCode.RES_ENONEXIST);
        }
        List<ChatRoomMember> result = new ArrayList<>();
        synchronized (this) {
            for (ChatRoomMember member : room.members.values()) {
                boolean guest = member.getMemberType() == MemberType.GUEST;
                // For every kind but GUEST, only online non-guests are listed. In the SDK the
                // NORMAL kind also lists fixed members who are offline, and the time argument is a
                // paging point, which this stub ignores.
                if (member.isOnline() && guest == (type == MemberQueryType.GUEST) && result.size() < limit) {
                    result.add(member);
                }
            }
        }
        return LocalFuture.success(result);
    }

    public InvocationFuture<List<ChatRoomMember>> fetchRoomMembersByIds(String roomId, List<String> accounts) {
        Room room = room(roomId);
        if (room == null) {
            return LocalFuture.failure(ResponseCode.RES_ENONEXIST);
        }
        List<ChatRoomMember> result = new ArrayList<>();
        synchronized (this) {
            for (String account : accounts) {
                ChatRoomMember member = room.members.get(account);
                if (member != null) {
                    result.add(member);
                }
            }
        }
        return LocalFuture.success(result);
    }

    private ChatRoomMember target(MemberOption option) {
        Room room = room(option.getRoomId());
        synchronized (this) {
            return room == null ? null : room.members.get(option.getAccount());
        }
    }

    /**
     * The caller's own role is not checked, so anyone can add or remove managers; in the SDK only
     * the room's creator can.
     */
    public InvocationFuture<ChatRoomMember> markChatRoomManager(boolean isAdd, MemberOption option) {
        ChatRoomMember member = target(option);
        if (member == null) {
            return LocalFuture.failure(ResponseCode.RES_ENONEXIST);
        }
        member.setMemberType(isAdd ? MemberType.ADMIN : MemberType.NORMAL);
        notice(room(option.getRoomId()), isAdd ? NotificationType.ChatRoomManagerAdd : NotificationType.ChatRoomManagerRemove,
                member, option.getNotifyExtension());
        return LocalFuture.success(member);
    }

    /**
     * The caller's own role is not checked here; in the SDK only the creator or a manager can mute
     * a member.
     */
    public InvocationFuture<ChatRoomMember> markChatRoomMutedList(boolean isAdd, MemberOption option) {
        ChatRoomMember member = target(option);
        if (member == null) {
            return LocalFuture.failure(ResponseCode.RES_ENONEXIST);
        }
        member.setMuted(isAdd);
        notice(room(option.getRoomId()), isAdd ? NotificationType.ChatRoomMemberMuteAdd : NotificationType.ChatRoomMemberMuteRemove,
                member, option.getNotifyExtension());
        return LocalFuture.success(member);
    }

    /** Takes the member out of the room; when that is this client, it hears of it as a kick-out. */
    public InvocationFuture<Void> kickMember(String roomId, String account, Map<String, Object> notifyExtension) {
        Room room = room(roomId);
        ChatRoomMember member = room == null ? null : target(new MemberOption(roomId, account));
        // Only whether the target is online is checked, not whether the caller may kick; in the
        // SDK only the creator or a manager can kick a member.
        if (member == null || !member.isOnline()) {
            return LocalFuture.failure(ResponseCode.RES_ENONEXIST);
        }
        notice(room, NotificationType.ChatRoomMemberKicked, member, notifyExtension);
        member.setOnline(false);
        synchronized (this) {
            room.info.setOnlineUserCount(room.online());
        }
        if (account.equals(Client.account())) {
            observe().kickOut.notify(new ChatRoomKickOutEvent(roomId,
                    ChatRoomKickOutEvent.ChatRoomKickOutReason.KICK_OUT_BY_MANAGER, notifyExtension));
        }
        return LocalFuture.success(null);
    }

    public InvocationFuture<List<ChatRoomMessage>> pullMessageHistoryEx(String roomId, long startTime, int limit, QueryDirectionEnum direction) {
        return pullMessageHistoryExType(roomId, startTime, limit, direction, null);
    }

    /** The room's history from startTime: older ones newest first, newer ones oldest first. */
    public InvocationFuture<List<ChatRoomMessage>> pullMessageHistoryExType(String roomId, long startTime, int limit,
                                                                           QueryDirectionEnum direction, MsgTypeEnum[] types) {
        Room room = room(roomId);
        List<LocalChatRoomMessage> list = new ArrayList<>();
        if (room != null) {
            synchronized (this) {
                list.addAll(room.history);
            }
        }
        boolean old = direction == QueryDirectionEnum.QUERY_OLD;
        if (old) {
            Collections.reverse(list);
        }
        List<MsgTypeEnum> wanted = types == null ? null : Arrays.asList(types);
        List<ChatRoomMessage> result = new ArrayList<>();
        for (LocalChatRoomMessage message : list) {
            boolean inRange = old ? message.getTime() <= startTime : message.getTime() >= startTime;
            if (result.size() < limit && inRange && (wanted == null || wanted.contains(message.getMsgType()))) {
                result.add((ChatRoomMessage) message.copy());
            }
        }
        return LocalFuture.success(result);
    }
}
