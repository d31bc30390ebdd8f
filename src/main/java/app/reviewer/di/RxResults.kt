package app.reviewer.di

import com.caltavik.android.core.beans.Result
import io.reactivex.Flowable
import io.reactivex.Observable

/*
 * Streams whose errors reach the subscriber as values: each item arrives as Result.Success, and a
 * failure as one last Result.Error in place of onError.
 */

fun <T> Observable<T>.toResultObservable(): Observable<Result<T>> =
    map<Result<T>> { Result.success(it) }.onErrorReturn { Result.error(it) }

fun <T> Flowable<T>.transformErrorToResult(): Flowable<Result<T>> =
    map<Result<T>> { Result.success(it) }.onErrorReturn { Result.error(it) }
