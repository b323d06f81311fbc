package com.brisavex.party

import com.brisavex.base.model.ApiCallback as ResultCallback
import com.brisavex.base.model.entity.Result

/**
 * Receives the task report result and leaves it unused.
 */
class TopicTaskCallback : ResultCallback<Result<Any>>() {
    override fun onResult(data: Result<Any>) {
        // The report result is not used.
    }
}
