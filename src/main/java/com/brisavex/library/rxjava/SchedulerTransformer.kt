package com.brisavex.library.rxjava

/**
 * The io-to-main-thread compose() step under the name the family and user modules use; see
 * [RxSchedulerTransformer].
 */
class SchedulerTransformer<T> : RxSchedulerTransformer<T>()
