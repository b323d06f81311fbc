/* Stand-in for the chat SDK (not served here): messages, history and recent contacts, kept in memory in this process; a sent message is stored and announced to this app's observers. */
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.local.Client;
import com.netease.nimlib.local.LocalFuture;
import com.netease.nimlib.local.LocalMessage;
import com.netease.nimlib.local.LocalRecentContact;
import com.netease.nimlib.local.Main;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.msg.model.RevokeMsgNotification;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.IMMessageFilter;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MsgService {
    public static final String MSG_CHATTING_ACCOUNT_ALL = "all";
    public static final String MSG_CHATTING_ACCOUNT_NONE = "none";

    private final Map<String, List<LocalMessage>> history = new HashMap<>();
    private final Map<String, LocalMessage> byUuid = new HashMap<>();
    private final Map<String, LocalRecentContact> recents = new LinkedHashMap<>();
    private IMMessageFilter filter;
    private String chattingAccount = MSG_CHATTING_ACCOUNT_NONE;
    private SessionTypeEnum chattingType = SessionTypeEnum.None;

    private static String key(String sessionId, SessionTypeEnum type) {
        return type + "/" + sessionId;
    }

    private static MsgServiceObserve observe() {
        return Client.service(MsgServiceObserve.class);
    }

    public void registerCustomAttachmentParser(MsgAttachmentParser parser) {
        LocalMessage.parser = parser;
    }

    public void registerIMMessageFilter(IMMessageFilter filter) {
        this.filter = filter;
    }

    // ---- sending and storing ----

    /** Sends the message: with no server, it is stored as sent and its status goes to this app's observers. */
    public InvocationFuture<Void> sendMessage(final IMMessage message, boolean resend) {
        final LocalFuture<Void> future = new LocalFuture<>();
        if (message.getFromAccount() == null) {
            message.setFromAccount(Client.account());
        }
        message.setDirect(MsgDirectionEnum.Out);
        message.setStatus(MsgStatusEnum.sending);
        final int code = sendCheck(message);
        Main.post(new Runnable() {
            @Override
            public void run() {
                if (code == ResponseCode.RES_SUCCESS) {
                    message.setStatus(MsgStatusEnum.success);
                    if (message.getAttachment() instanceof FileAttachment) {
                        message.setAttachStatus(AttachStatusEnum.transferred);
                        FileAttachment file = (FileAttachment) message.getAttachment();
                        // Unlike the SDK, which uploads the file and fills in a download URL from
                        // its server, this stub never uploads anything and points the URL at the
                        // local file's file: URI instead.
                        if (file.getUrl() == null && file.getPath() != null) {
                            file.setUrl(new File(file.getPath()).toURI().toString());
                        }
                    }
                } else {
                    message.setStatus(MsgStatusEnum.fail);
                }
                store(message, false);
                observe().msgStatus.notify(message);
                future.complete(code, null);
            }
        });
        return future;
    }

    private int sendCheck(IMMessage message) {
        if (!Client.isLoggedIn()) {
            return ResponseCode.RES_ENOTLOGIN;
        }
        if (message.getSessionType() == SessionTypeEnum.Team
                && !Client.service(TeamService.class).canSend(message.getSessionId())) {
            return ResponseCode.RES_TEAM_ENACCESS;
        }
        return ResponseCode.RES_SUCCESS;
    }

    /** Stores a message made here; with notify it is announced as received, as if it had arrived. */
    public InvocationFuture<Void> saveMessageToLocal(IMMessage message, boolean notify) {
        return saveMessageToLocalEx(message, notify, message.getTime());
    }

    public InvocationFuture<Void> saveMessageToLocalEx(IMMessage message, boolean notify, long time) {
        if (message instanceof LocalMessage) {
            ((LocalMessage) message).setTime(time);
        }
        if (message.getFromAccount() != null && !message.getFromAccount().equals(Client.account())) {
            message.setDirect(MsgDirectionEnum.In);
        }
        if (notify) {
            receive(Collections.singletonList(message));
        } else {
            store(message, false);
        }
        return LocalFuture.success(null);
    }

    /** Takes in messages from others: filtered, stored, counted as unread and announced. */
    public void receive(List<? extends IMMessage> messages) {
        List<IMMessage> accepted = new ArrayList<>();
        for (IMMessage message : messages) {
            if (filter != null && filter.shouldIgnore(message)) {
                continue;
            }
            if (message.getStatus() == MsgStatusEnum.sending) {
                message.setStatus(MsgStatusEnum.success);
            }
            store(message, true);
            accepted.add(message);
        }
        if (!accepted.isEmpty()) {
            observe().receiveMessage.notify(accepted);
        }
    }

    private void store(IMMessage message, boolean incoming) {
        LocalMessage record = message instanceof LocalMessage ? ((LocalMessage) message).copy() : null;
        if (record == null) {
            return;
        }
        LocalRecentContact contact;
        synchronized (this) {
            String key = key(message.getSessionId(), message.getSessionType());
            List<LocalMessage> list = history.get(key);
            if (list == null) {
                list = new ArrayList<>();
                history.put(key, list);
            }
            LocalMessage old = byUuid.put(record.getUuid(), record);
            if (old != null) {
                list.remove(old);
            }
            int at = list.size();
            while (at > 0 && list.get(at - 1).getTime() > record.getTime()) {
                at--;
            }
            list.add(at, record);
            contact = recents.get(key);
            if (contact == null) {
                contact = new LocalRecentContact(message.getSessionId(), message.getSessionType());
                recents.put(key, contact);
            }
            if (contact.getRecentMessageId() == null || contact.getTime() <= record.getTime()
                    || record.getUuid().equals(contact.getRecentMessageId())) {
                contact.update(message);
            }
            if (incoming && old == null && record.countsUnread() && !isChatting(message)) {
                contact.unreadCount++;
            }
        }
        observe().recentContact.notify(Collections.<RecentContact>singletonList(contact));
    }

    private boolean isChatting(IMMessage message) {
        return MSG_CHATTING_ACCOUNT_ALL.equals(chattingAccount)
                || (message.getSessionId().equals(chattingAccount) && message.getSessionType() == chattingType);
    }

    public void updateIMMessage(IMMessage message) {
        synchronized (this) {
            if (!byUuid.containsKey(message.getUuid())) {
                return;
            }
        }
        store(message, false);
    }

    public void updateIMMessageStatus(IMMessage message) {
        LocalRecentContact contact = null;
        synchronized (this) {
            LocalMessage record = byUuid.get(message.getUuid());
            if (record == null) {
                return;
            }
            record.setStatus(message.getStatus());
            record.setAttachStatus(message.getAttachStatus());
            LocalRecentContact recent = recents.get(key(message.getSessionId(), message.getSessionType()));
            if (recent != null && message.getUuid().equals(recent.getRecentMessageId())) {
                recent.setMsgStatus(message.getStatus());
                contact = recent;
            }
        }
        if (contact != null) {
            observe().recentContact.notify(Collections.<RecentContact>singletonList(contact));
        }
    }

    /** Takes the message back: it leaves the history and the revoke goes to this app's observers. */
    public InvocationFuture<Void> revokeMessage(IMMessage message) {
        if (!Client.isLoggedIn()) {
            return LocalFuture.failure(ResponseCode.RES_ENOTLOGIN);
        }
        deleteChattingHistory(message);
        observe().revokeMessage.notify(new RevokeMsgNotification(message, Client.account()));
        return LocalFuture.success(null);
    }

    public void deleteChattingHistory(IMMessage message) {
        synchronized (this) {
            LocalMessage record = byUuid.remove(message.getUuid());
            if (record == null) {
                return;
            }
            String key = key(message.getSessionId(), message.getSessionType());
            List<LocalMessage> list = history.get(key);
            list.remove(record);
            LocalRecentContact contact = recents.get(key);
            if (contact != null && message.getUuid().equals(contact.getRecentMessageId()) && !list.isEmpty()) {
                contact.update(list.get(list.size() - 1));
            }
        }
    }

    public void clearChattingHistory(String account, SessionTypeEnum sessionType) {
        synchronized (this) {
            List<LocalMessage> list = history.remove(key(account, sessionType));
            if (list != null) {
                for (LocalMessage message : list) {
                    byUuid.remove(message.getUuid());
                }
            }
        }
    }

    /** Files sent or saved here are already local, so the download only marks them transferred. */
    public AbortableFuture<Void> downloadAttachment(IMMessage message, boolean thumb) {
        if (!(message.getAttachment() instanceof FileAttachment)) {
            return LocalFuture.failure(ResponseCode.RES_EPARAM);
        }
        FileAttachment file = (FileAttachment) message.getAttachment();
        boolean present = file.getPath() != null;
        message.setAttachStatus(present ? AttachStatusEnum.transferred : AttachStatusEnum.fail);
        updateIMMessageStatus(message);
        observe().msgStatus.notify(message);
        return present ? LocalFuture.<Void>success(null) : LocalFuture.<Void>failure(ResponseCode.RES_ENONEXIST);
    }

    /** With no other clients to reach, a notification sent to this client's own account is the one delivered. */
    public InvocationFuture<Void> sendCustomNotification(CustomNotification notification) {
        if (!Client.isLoggedIn()) {
            return LocalFuture.failure(ResponseCode.RES_ENOTLOGIN);
        }
        notification.setFromAccount(Client.account());
        notification.setTime(Main.now());
        if (notification.getSessionType() == SessionTypeEnum.P2P && Client.account().equals(notification.getSessionId())) {
            observe().customNotification.notify(notification);
        }
        return LocalFuture.success(null);
    }

    // ---- history queries ----

    private synchronized List<LocalMessage> session(IMMessage anchor) {
        List<LocalMessage> list = history.get(key(anchor.getSessionId(), anchor.getSessionType()));
        return list == null ? new ArrayList<LocalMessage>() : new ArrayList<>(list);
    }

    /** Messages beside the anchor: older ones newest first, newer ones oldest first; toTime 0 is no bound. */
    private List<IMMessage> around(IMMessage anchor, long toTime, QueryDirectionEnum direction, int limit, List<MsgTypeEnum> types) {
        List<LocalMessage> list = session(anchor);
        List<IMMessage> result = new ArrayList<>();
        boolean old = direction == QueryDirectionEnum.QUERY_OLD;
        for (int i = 0; i < list.size() && result.size() < limit; i++) {
            LocalMessage message = list.get(old ? list.size() - 1 - i : i);
            if (message.getUuid().equals(anchor.getUuid())) {
                continue;
            }
            long time = message.getTime();
            boolean inRange = old ? time <= anchor.getTime() && (toTime <= 0 || time >= toTime)
                    : time >= anchor.getTime() && (toTime <= 0 || time <= toTime);
            if (inRange && (types == null || types.contains(message.getMsgType()))) {
                result.add(message.copy());
            }
        }
        return result;
    }

    public InvocationFuture<List<IMMessage>> queryMessageListEx(IMMessage anchor, QueryDirectionEnum direction, int limit, boolean asc) {
        List<IMMessage> result = around(anchor, 0, direction, limit, null);
        if (asc == (direction == QueryDirectionEnum.QUERY_OLD)) {
            Collections.reverse(result);
        }
        return LocalFuture.success(result);
    }

    public InvocationFuture<List<IMMessage>> queryMessageListExTime(IMMessage anchor, long toTime, QueryDirectionEnum direction, int limit) {
        return LocalFuture.success(around(anchor, toTime, direction, limit, null));
    }

    public InvocationFuture<List<IMMessage>> queryMessageListByTypes(List<MsgTypeEnum> types, IMMessage anchor, long toTime,
                                                                    QueryDirectionEnum direction, int limit, boolean persist) {
        return LocalFuture.success(around(anchor, toTime, direction, limit, types));
    }

    /** The server's history is this process's history: older messages before the anchor, newest first. */
    public InvocationFuture<List<IMMessage>> pullMessageHistory(IMMessage anchor, int limit, boolean persist) {
        return LocalFuture.success(around(anchor, 0, QueryDirectionEnum.QUERY_OLD, limit, null));
    }

    public InvocationFuture<List<IMMessage>> pullMessageHistoryEx(IMMessage anchor, long toTime, int limit,
                                                                 QueryDirectionEnum direction, boolean persist) {
        return LocalFuture.success(around(anchor, toTime, direction, limit, null));
    }

    public List<IMMessage> queryMessageListByUuidBlock(List<String> uuids) {
        List<IMMessage> result = new ArrayList<>();
        synchronized (this) {
            for (String uuid : uuids) {
                LocalMessage message = byUuid.get(uuid);
                if (message != null) {
                    result.add(message.copy());
                }
            }
        }
        return result;
    }

    public InvocationFuture<List<IMMessage>> queryMessageListByUuid(List<String> uuids) {
        return LocalFuture.success(queryMessageListByUuidBlock(uuids));
    }

    /** The time before which the server holds more history than this client; all history is held here, so 0. */
    public InvocationFuture<Long> queryRoamMsgHasMoreTime(String sessionId, SessionTypeEnum sessionType) {
        return LocalFuture.success(0L);
    }

    /** Text messages whose content holds the keyword, from the given senders (all when null), newest first. */
    public InvocationFuture<List<IMMessage>> searchAllMessageHistory(String keyword, List<String> fromAccounts, long time, int limit) {
        List<LocalMessage> all = new ArrayList<>();
        synchronized (this) {
            for (List<LocalMessage> list : history.values()) {
                all.addAll(list);
            }
        }
        Collections.sort(all, new Comparator<LocalMessage>() {
            @Override
            public int compare(LocalMessage a, LocalMessage b) {
                return Long.compare(b.getTime(), a.getTime());
            }
        });
        List<IMMessage> result = new ArrayList<>();
        for (LocalMessage message : all) {
            if (result.size() >= limit) {
                break;
            }
            if ((time <= 0 || message.getTime() < time) && message.getContent() != null && message.getContent().contains(keyword)
                    && (fromAccounts == null || fromAccounts.isEmpty() || fromAccounts.contains(message.getFromAccount()))) {
                result.add(message.copy());
            }
        }
        return LocalFuture.success(result);
    }

    // ---- recent contacts and unread counts ----

    public void setChattingAccount(String account, SessionTypeEnum sessionType) {
        chattingAccount = account == null ? MSG_CHATTING_ACCOUNT_NONE : account;
        chattingType = sessionType;
        if (account != null && !MSG_CHATTING_ACCOUNT_NONE.equals(account) && !MSG_CHATTING_ACCOUNT_ALL.equals(account)) {
            clearUnreadCount(account, sessionType);
        }
    }

    public synchronized RecentContact queryRecentContact(String account, SessionTypeEnum sessionType) {
        return recents.get(key(account, sessionType));
    }

    /** Newest first, as the recent-contact list shows them. */
    public List<RecentContact> queryRecentContactsBlock() {
        List<RecentContact> result;
        synchronized (this) {
            result = new ArrayList<RecentContact>(recents.values());
        }
        Collections.sort(result, new Comparator<RecentContact>() {
            @Override
            public int compare(RecentContact a, RecentContact b) {
                return Long.compare(b.getTime(), a.getTime());
            }
        });
        return result;
    }

    public InvocationFuture<List<RecentContact>> queryRecentContacts() {
        return LocalFuture.success(queryRecentContactsBlock());
    }

    public RecentContact createEmptyRecentContact(String account, SessionTypeEnum sessionType, long tag, long time, boolean saveToDB) {
        LocalRecentContact contact;
        synchronized (this) {
            contact = recents.get(key(account, sessionType));
            if (contact != null) {
                return contact;
            }
            contact = new LocalRecentContact(account, sessionType);
            contact.setTag(tag);
            contact.setTime(time);
            if (saveToDB) {
                recents.put(key(account, sessionType), contact);
            }
        }
        if (saveToDB) {
            observe().recentContact.notify(Collections.<RecentContact>singletonList(contact));
        }
        return contact;
    }

    /** Stores the contact's tag and extension and announces it. */
    public void updateRecent(RecentContact contact) {
        synchronized (this) {
            String key = key(contact.getContactId(), contact.getSessionType());
            if (contact instanceof LocalRecentContact && !recents.containsKey(key)) {
                recents.put(key, (LocalRecentContact) contact);
            }
        }
        observe().recentContact.notify(Collections.singletonList(contact));
    }

    public void deleteRecentContact(RecentContact contact) {
        deleteRecentContact2(contact.getContactId(), contact.getSessionType());
    }

    public void deleteRecentContact2(String account, SessionTypeEnum sessionType) {
        LocalRecentContact contact;
        synchronized (this) {
            contact = recents.remove(key(account, sessionType));
        }
        if (contact != null) {
            observe().recentContactDeleted.notify(contact);
        }
    }

    public void clearUnreadCount(String account, SessionTypeEnum sessionType) {
        LocalRecentContact contact;
        synchronized (this) {
            contact = recents.get(key(account, sessionType));
            if (contact == null || contact.unreadCount == 0) {
                return;
            }
            contact.unreadCount = 0;
        }
        observe().recentContact.notify(Collections.<RecentContact>singletonList(contact));
    }

    public void clearAllUnreadCount() {
        List<RecentContact> changed = new ArrayList<>();
        synchronized (this) {
            for (LocalRecentContact contact : recents.values()) {
                if (contact.unreadCount > 0) {
                    contact.unreadCount = 0;
                    changed.add(contact);
                }
            }
        }
        if (!changed.isEmpty()) {
            observe().recentContact.notify(changed);
        }
    }

    public synchronized int getTotalUnreadCount() {
        int total = 0;
        for (LocalRecentContact contact : recents.values()) {
            total += contact.unreadCount;
        }
        return total;
    }
}
