/*
 * Serves as one compose() step for every RxJava 2 stream kind: the class implements the
 * Observable, Single, Maybe and Completable transformer interfaces, so a single instance fits all
 * four. Each apply() subscribes the upstream on the io scheduler and hands its results, completion
 * and errors to the Android main thread. T has no part in the Completable form, which carries no
 * items.
 */
package com.brisavex.library.rxjava

import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.CompletableTransformer
import io.reactivex.Maybe
import io.reactivex.MaybeSource
import io.reactivex.MaybeTransformer
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.SingleTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * compose() step that runs the upstream on the io scheduler and delivers on the main thread.
 */
open class RxSchedulerTransformer<T> : ObservableTransformer<T, T>,
    SingleTransformer<T, T>, MaybeTransformer<T, T>, CompletableTransformer {

    /**
     * observeOn only affects what comes after it, so operators chained after this compose() step
     * also run on the main thread, not on io.
     */
    override fun apply(upstream: Observable<T>): ObservableSource<T> =
        upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    override fun apply(upstream: Single<T>): SingleSource<T> =
        upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    override fun apply(upstream: Maybe<T>): MaybeSource<T> =
        upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    override fun apply(upstream: Completable): CompletableSource =
        upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
}
