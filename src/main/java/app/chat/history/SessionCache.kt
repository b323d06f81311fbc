package app.chat.history

import com.brisavex.base.util.file.FileUtil

/**
 * Settings of the chat sessions: where their local files go, how many messages a page loads, the
 * time between time tips and the audio limits.
 */
class SessionCache {
    /** The chat folder of the app's storage, or null when the app has no storage to write to. */
    val sessionPath: String?
        get() = FileUtil.nimPath

    /** Messages loaded per page. */
    var unreadKind1: Int = 20

    /** Whether the first page checks the server's roaming time before reading local history. */
    var unreadKind5: Boolean = true

    /** A time tip is shown when two messages lie this many milliseconds (5 minutes) apart. */
    var timeTipInterval: Long = 5 * 60 * 1000L

    /** The longest voice message that can be recorded, in seconds. */
    var maxDuration: Int = 60

    /** The audio bubble stops growing at this many seconds. */
    var maxAudioSeconds: Int = 60

    var autoPlayNextDisabled: Boolean = false

    var unreadIndicatorDisabled: Boolean = false
}
