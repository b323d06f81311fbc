package app.ui

import android.content.Context
import android.content.Intent
import com.brisavex.base.util.CommUtil
import java.util.Stack

/**
 * Tracks the BaseActivity stack for UI pages. The stack is one for the process: every
 * ActivityStack, AppGlobals.activityStack and the one the companion hands out, sees the same
 * pages.
 */
class ActivityStack {
    private var enabled = true

    companion object {
        private val STACK = Stack<BaseActivity>()

        /** The app's stack (AppGlobals.activityStack). */
        @JvmStatic
        fun getInstance(): ActivityStack = AppGlobals.activityStack

        val instance: ActivityStack
            @JvmName("instance") get() = AppGlobals.activityStack

        fun manager(): ActivityStack = AppGlobals.activityStack

        fun getStack(): ActivityStack = AppGlobals.activityStack

        fun stack(): ActivityStack = AppGlobals.activityStack

        /** Called at start-up, before the first page is tracked: makes sure the stack exists. */
        @JvmStatic
        fun init() {
            getInstance()
        }

        /** The application context. */
        @JvmStatic
        fun getContext(): Context = AppGlobals.application

        @JvmStatic
        fun sendBroadcast(intent: Intent) {
            AppGlobals.application.sendBroadcast(intent)
        }

        /** The topmost page, or null when none is tracked. */
        fun topActivity(): BaseActivity? = getInstance().topActivity

        fun currentActivity(): BaseActivity? = getInstance().topActivity
    }

    /** The pages from bottom to top (the live stack). */
    val activities: List<BaseActivity>
        get() = STACK

    /** This stack, for callers that reach it as `instance.stack`. */
    val stack: ActivityStack
        get() = this

    /** Pushes the activity unless it is already tracked  */
    fun addActivity(activity: BaseActivity): Boolean {
        var addSucces = false
        // Duplicates are refused, so each activity sits in the stack at most once.
        if (!STACK.contains(activity)) {
            CommUtil.logDebug(
                "ActivityManager for add", activity.javaClass.canonicalName
            )
            addSucces = STACK.add(activity)
        }
        return addSucces
    }

    /** Removes the activity if it is tracked  */
    fun removeActivity(activity: BaseActivity): Boolean {
        var removeSucces = false
        if (STACK.contains(activity)) {
            CommUtil.logDebug(
                "ActivityManager for remove", activity.javaClass.canonicalName
            )
            removeSucces = STACK.remove(activity)
        }
        return removeSucces
    }

    /** check if has class activity */
    fun containsClass(activityClass: Class<out BaseActivity>): Boolean {
        return indexOfClass(activityClass) != -1
    }

    /** check if has name activity */
    fun containsName(canonicalName: String): Boolean {
        return indexOfName(canonicalName) != -1
    }

    /** finish every activity above the given one */
    fun finishActivity(activity: BaseActivity): Boolean {
        val index = STACK.indexOf(activity)
        return finishFrom(index)
    }

    /** finish until class activity */
    fun finishUntilClass(activityClass: Class<out BaseActivity>): Boolean {
        val index = indexOfClass(activityClass)
        return finishFrom(index)
    }

    /** finish until name activity */
    fun finishUntilName(className: String): Boolean {
        val index = indexOfName(className)
        return finishFrom(index)
    }

    /** finish class activity and everything above it */
    fun finishClassAndAbove(activityClass: Class<out BaseActivity>): Boolean {
        var result = false
        val activityIdx = indexOfClass(activityClass)
        if (activityIdx != -1) {
            result = true
            var index = STACK.size - 1
            // Walks from the top down to and including the first match, so with five entries and a
            // match at 1, indices 4, 3, 2 and 1 are finished. Going top-down keeps lower indices
            // valid while entries are removed.
            while (index >= activityIdx) {
                val act = STACK[index]
                removeActivity(act)
                act.finish()
                index--
            }
        }
        return result
    }

    /** finish top */
    fun finishTop(): Boolean {
        return if (STACK.size > 0) {
            // Pops without calling removeActivity, so no debug log is written for this removal.
            val act = STACK.pop()
            act.finish()
            true
        } else {
            false
        }
    }

    /** finish all */
    fun finishAll(): Unit {
        // Takes the top page each time: a page's finish() may itself leave a room and finish the
        // pages left, so the stack can shrink by more than one per turn.
        while (STACK.size > 0) {
            val activity = STACK.lastElement()
            removeActivity(activity)
            activity.finish()
        }
    }

    /**
     * finish all only keep name
     */
    fun finishAllExceptName(targetName: String, conditionFinish: Boolean = true): Boolean {
        var targetIndex: Int = -1
        if (STACK.size > 0) {
            targetIndex = indexOfName(targetName)
            // When the name is absent and conditionFinish is false, nothing is finished; when it
            // is absent and conditionFinish is true, every entry is finished. The result only
            // reports whether the name was found.
            if (targetIndex != -1 || conditionFinish) {
                var index = STACK.size - 1
                while (index >= 0) {
                    // Every entry with a matching name is kept, not only the first one.
                    if (STACK[index].activityName != targetName) {
                        val activity = STACK[index]
                        removeActivity(activity)
                        activity.finish()
                    }
                    index--
                }
            }
        }
        return targetIndex != -1
    }

    /**
     * finish all only keep target
     */
    fun finishAllExceptActivity(
        target: BaseActivity?,
        conditionFinish: Boolean = true
    ): Boolean {
        var containsTarget = false
        if (STACK.size > 0) {
            containsTarget = target != null && STACK.contains(target)
            // A null target with conditionFinish true finishes every entry, because no entry
            // equals null.
            if (containsTarget || conditionFinish) {
                var index = STACK.size - 1
                while (index >= 0) {
                    if (STACK[index] != target) {
                        val activity = STACK[index]
                        removeActivity(activity)
                        activity.finish()
                    }
                    index--
                }
            }
        }
        return containsTarget
    }

    /**
     * finish every activity above fromIndex
     */
    private fun finishFrom(fromIndex: Int): Boolean {
        // fromIndex itself is kept and only entries above it are finished; with five entries and
        // fromIndex 2, indices 4 then 3 are removed. Returns true whenever the index was found,
        // even if nothing sat above it.
        if (fromIndex != -1 && STACK.size > 0) {
            var toIndex: Int = STACK.size - 1
            if (fromIndex + 1 <= toIndex) {
                while (true) {
                    val activity = STACK[toIndex]
                    removeActivity(activity)
                    activity.finish()
                    // Stops after fromIndex + 1 so the anchor entry is kept; the check before the
                    // loop keeps toIndex from going below that bound.
                    if (toIndex == fromIndex + 1) {
                        break
                    }
                    toIndex--
                }
            }
        }
        return fromIndex != -1
    }

    /** find class activity */
    fun findActivity(activityClass: Class<out BaseActivity>): BaseActivity? {
        val index = indexOfClass(activityClass)
        return if (index != -1) {
            STACK[index]
        } else {
            null
        }
    }

    /** find name activity */
    fun findActivityByName(className: String): BaseActivity? {
        val index = indexOfName(className)
        return if (index != -1) {
            STACK[index]
        } else {
            null
        }
    }

    // topmost activity that is resumed and alive
    val topVisibleActivity: BaseActivity?
        get() {
            var index = STACK.size - 1
            while (index >= 0) {
                if (STACK[index].isResumedAndAlive) {
                    return STACK[index]
                }
                index--
            }
            return null
        }

    // get previous activity
    val previousActivity: BaseActivity?
        get() = if (STACK.size >= 2) {
            STACK[STACK.size - 2]
        } else {
            null
        }

    val topActivity: BaseActivity?
        @JvmName("topActivityOrNull") get() = if (STACK.size > 0) {
            STACK.lastElement()
        } else {
            null
        }

    /**
     * Exposes the live Stack itself, not a copy, so it reflects later pushes and removals.
     */
    val activityList: List<BaseActivity>
        get() = STACK

    // class index
    private fun indexOfClass(activityClass: Class<out BaseActivity>): Int {
        var activityIdx: Int = -1
        for (index in 0 until STACK.size) {
            // isInstance also matches subclasses, and the lowest matching index is returned, so
            // the entry closest to the bottom wins.
            if (activityClass.isInstance(STACK[index])) {
                activityIdx = index
                break
            }
        }
        return activityIdx
    }

    // string index
    private fun indexOfName(name: String): Int {
        var nameIdx: Int = -1
        for (index in 0 until STACK.size) {
            if (name == STACK[index].activityName) {
                nameIdx = index
                break
            }
        }
        return nameIdx
    }

    fun exitApp(): Unit {
        try {
            finishAll()
            // The exception after exit is only reached if exit returns; the empty catch swallows
            // it.
            System.exit(0)
            throw RuntimeException("System.exit returned normally, while it was supposed to halt JVM.")
        } catch (important: Exception) {

        }
    }


    fun getTopActivity(): BaseActivity? = topActivity

    /** The page on top (the one the user sees). */
    fun top(): BaseActivity? = topActivity

    fun currentActivity(): BaseActivity? = topActivity

    /** Puts an already tracked page on top, so that it counts as the current one. */
    fun setCurrent(activity: BaseActivity) {
        if (STACK.remove(activity)) {
            STACK.push(activity)
        }
    }

    /** Finishes the page on top. */
    fun finishCurrent(): Boolean = finishTop()

    /** Finishes every page of the class (and its subclasses). */
    fun finishActivity(activityClass: Class<out BaseActivity>): Boolean {
        var found = false
        var index = STACK.size - 1
        while (index >= 0) {
            if (index < STACK.size && activityClass.isInstance(STACK[index])) {
                val activity = STACK[index]
                removeActivity(activity)
                activity.finish()
                found = true
            }
            index--
        }
        return found
    }

    /** Same as [finishActivity]: takes the class's pages off the stack. */
    fun remove(activityClass: Class<out BaseActivity>): Boolean = finishActivity(activityClass)

    fun contains(activityClass: Class<out BaseActivity>): Boolean = containsClass(activityClass)

    fun isOnStack(activityClass: Class<out BaseActivity>): Boolean = containsClass(activityClass)

    fun hasActivity(className: String): Boolean = containsName(className)

    fun getActivity(className: String): BaseActivity? = findActivityByName(className)

    /** Goes back to the page: finishes every page above it. */
    fun popTo(activityClass: Class<out BaseActivity>): Boolean = finishUntilClass(activityClass)

    fun popTo(className: String): Boolean = finishUntilName(className)

    fun backTo(activityClass: Class<out BaseActivity>): Boolean = finishUntilClass(activityClass)

    fun backTo(className: String): Boolean = finishUntilName(className)

    fun finishToActivity(activityClass: Class<out BaseActivity>): Boolean = finishUntilClass(activityClass)

    /** Finishes every page. */
    fun clearStack() = finishAll()

    /**
     * Shows the page: goes back to it when it is on the stack, else starts it (from the page on
     * top, or as a new task from the application).
     */
    fun openActivity(className: String) {
        if (!finishUntilName(className)) {
            val context: Context = topActivity ?: AppGlobals.application
            val intent = Intent().setClassName(context, className)
            if (context !is BaseActivity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    fun openActivity(activityClass: Class<out BaseActivity>) = openActivity(activityClass.name)

    fun openActivityByName(className: String) = openActivity(className)

}
