/*
 * Extension helpers that read and write the local and remote extension maps of IM messages and the
 * extension map of recent contacts. Each writer fetches the current map, creates an
 * insertion-ordered map when none exists, changes it and sets it back on the object. The
 * recent-contact writers can also persist the contact through RecentManager. The remaining helpers
 * set forced-push accounts and classify messages by sender and type.
 */
package com.brisavex.nim.manager

import com.brisavex.base.model.UserManager
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.msg.model.MemberPushOption
import com.netease.nimlib.sdk.msg.model.RecentContact

/**
 * Adds the account to the message's forced-push list, creating the option and list if absent. If
 * the list already holds the "aitAllMember" marker, the list is cleared to null and nothing is
 * added. An account already present is not added twice.
 */
fun IMMessage.addForcePushAccount(account: String) {
    var option = memberPushOption
    if (option == null) {
        option = MemberPushOption()
    }
    var forcePush = option.forcePushList
    if (forcePush == null) {
        forcePush = ArrayList()
    }
    if (forcePush.contains("aitAllMember")) {
        option.forcePushList = null
    } else {
        if (!forcePush.contains(account)) {
            forcePush.add(account)
            option.forcePushList = forcePush
        }
    }
    // The option is set back even when unchanged, so a newly created option gets attached to the
    // message.
    memberPushOption = option
}

/**
 * The map is set back after the write because a freshly created map is not attached to the message
 * until the setter runs.
 */
fun IMMessage.putLocalOrRemoteExtension(key: String, value: Any, isLocal: Boolean = false) {
    var extension = if (isLocal) localExtension else remoteExtension
    if (extension == null) {
        extension = LinkedHashMap()
    }
    extension[key] = value
    if (isLocal) {
        localExtension = extension
    } else {
        remoteExtension = extension
    }
}

fun IMMessage.putAllExtensions(map: Map<String, Any>, isLocal: Boolean = false) {
    var extension = if (isLocal) localExtension else remoteExtension
    if (extension == null) {
        extension = LinkedHashMap()
    }
    extension.putAll(map)
    if (isLocal) {
        localExtension = extension
    } else {
        remoteExtension = extension
    }
}

/**
 * Persists the contact by default; pass save = false to batch several writes before one save.
 */
fun RecentContact.putRecentExtension(key: String, value: Any, save: Boolean = true) {
    var extension = getExtension()
    if (extension == null) {
        extension = LinkedHashMap()
    }
    extension[key] = value
    setExtension(extension)
    if (save) {
        RecentManager.saveRecent(this)
    }
}

fun IMMessage.hasExtension(key: String, remoteOnly: Boolean = false): Boolean {
    val hasRemote = remoteExtension?.containsKey(key) == true
    return if (remoteOnly) {
        hasRemote
    } else {
        hasRemote || localExtension?.containsKey(key) == true
    }
}

/**
 * With save true, the contact is saved even when the key was not present.
 */
fun RecentContact.removeRecentExtension(key: String, save: Boolean = true) {
    val extension = getExtension()
    if (extension != null && extension.containsKey(key)) {
        extension.remove(key)
        setExtension(extension)
    }
    if (save) {
        RecentManager.saveRecent(this)
    }
}

/**
 * A key stored with a null value also yields defaultValue, because of the elvis operator.
 */
fun RecentContact.getRecentExtension(key: String, defaultValue: Any? = null): Any? {
    return getExtension()?.get(key) ?: defaultValue
}

fun IMMessage.getLocalExtensionValue(key: String, defaultValue: Any? = null): Any? {
    return localExtension?.get(key) ?: defaultValue
}

fun IMMessage.getRemoteExtensionValue(key: String, defaultValue: Any? = null): Any? {
    return remoteExtension?.get(key) ?: defaultValue
}

fun RecentContact.hasRecentExtension(key: String): Boolean {
    return getExtension()?.containsKey(key) == true
}

fun IMMessage.isFromSelf(): Boolean {
    // Compares the sender with the current user's account from UserManager.
    return fromAccount == UserManager.getNeteaseAccid2()
}

fun IMMessage.isTipMessage(): Boolean {
    val type = msgType
    // Both tip and notification types count as tip messages.
    return type == MsgTypeEnum.tip || type == MsgTypeEnum.notification
}
