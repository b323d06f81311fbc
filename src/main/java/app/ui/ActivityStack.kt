package app.ui

import com.brisavex.base.util.CommUtil
import java.util.Stack

/** Tracks the BaseActivity stack for UI pages  */
class ActivityStack {
    private val activities = Stack<BaseActivity>()
    private var enabled = true

    /** Pushes the activity unless it is already tracked  */
    fun addActivity(activity: BaseActivity): Boolean {
        var addSucces = false
        // Duplicates are refused, so each activity sits in the stack at most once.
        if (!activities.contains(activity)) {
            CommUtil.logDebug(
                "ActivityManager for add", activity.javaClass.canonicalName
            )
            addSucces = activities.add(activity)
        }
        return addSucces
    }

    /** Removes the activity if it is tracked  */
    fun removeActivity(activity: BaseActivity): Boolean {
        var removeSucces = false
        if (activities.contains(activity)) {
            CommUtil.logDebug(
                "ActivityManager for remove", activity.javaClass.canonicalName
            )
            removeSucces = activities.remove(activity)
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
        val index = activities.indexOf(activity)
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
            var index = activities.size - 1
            // Walks from the top down to and including the first match, so with five entries and a
            // match at 1, indices 4, 3, 2 and 1 are finished. Going top-down keeps lower indices
            // valid while entries are removed.
            while (index >= activityIdx) {
                val act = activities[index]
                removeActivity(act)
                act.finish()
                index--
            }
        }
        return result
    }

    /** finish top */
    fun finishTop(): Boolean {
        return if (activities.size > 0) {
            // Pops without calling removeActivity, so no debug log is written for this removal.
            val act = activities.pop()
            act.finish()
            true
        } else {
            false
        }
    }

    /** finish all */
    fun finishAll(): Unit {
        if (activities.size > 0) {
            var index = activities.size - 1
            // Goes top-down so each removal leaves the remaining lower indices unchanged.
            while (index >= 0) {
                val activity = activities[index]
                removeActivity(activity)
                activity.finish()
                index--
            }
        }
    }

    /**
     * finish all only keep name
     */
    fun finishAllExceptName(targetName: String, conditionFinish: Boolean = true): Boolean {
        var targetIndex: Int = -1
        if (activities.size > 0) {
            targetIndex = indexOfName(targetName)
            // When the name is absent and conditionFinish is false, nothing is finished; when it
            // is absent and conditionFinish is true, every entry is finished. The result only
            // reports whether the name was found.
            if (targetIndex != -1 || conditionFinish) {
                var index = activities.size - 1
                while (index >= 0) {
                    // Every entry with a matching name is kept, not only the first one.
                    if (activities[index].activityName != targetName) {
                        val activity = activities[index]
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
        if (activities.size > 0) {
            containsTarget = target != null && activities.contains(target)
            // A null target with conditionFinish true finishes every entry, because no entry
            // equals null.
            if (containsTarget || conditionFinish) {
                var index = activities.size - 1
                while (index >= 0) {
                    if (activities[index] != target) {
                        val activity = activities[index]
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
        if (fromIndex != -1 && activities.size > 0) {
            var toIndex: Int = activities.size - 1
            if (fromIndex + 1 <= toIndex) {
                while (true) {
                    val activity = activities[toIndex]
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
            activities[index]
        } else {
            null
        }
    }

    /** find name activity */
    fun findActivityByName(className: String): BaseActivity? {
        val index = indexOfName(className)
        return if (index != -1) {
            activities[index]
        } else {
            null
        }
    }

    // topmost activity that is resumed and alive
    val topVisibleActivity: BaseActivity?
        get() {
            var index = activities.size - 1
            while (index >= 0) {
                if (activities[index].isResumedAndAlive) {
                    return activities[index]
                }
                index--
            }
            return null
        }

    // get previous activity
    val previousActivity: BaseActivity?
        get() = if (activities.size >= 2) {
            activities[activities.size - 2]
        } else {
            null
        }

    val topActivity: BaseActivity?
        get() = if (activities.size > 0) {
            activities.lastElement()
        } else {
            null
        }

    /**
     * Exposes the live Stack itself, not a copy, so it reflects later pushes and removals.
     */
    val activityList: List<BaseActivity>
        get() = activities

    // class index
    private fun indexOfClass(activityClass: Class<out BaseActivity>): Int {
        var activityIdx: Int = -1
        for (index in 0 until activities.size) {
            // isInstance also matches subclasses, and the lowest matching index is returned, so
            // the entry closest to the bottom wins.
            if (activityClass.isInstance(activities[index])) {
                activityIdx = index
                break
            }
        }
        return activityIdx
    }

    // string index
    private fun indexOfName(name: String): Int {
        var nameIdx: Int = -1
        for (index in 0 until activities.size) {
            if (name == activities[index].activityName) {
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

}
