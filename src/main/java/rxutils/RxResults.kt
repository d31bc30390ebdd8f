package rxutils

import app.result.asResult
import app.result.mapToResultOrError
import com.caltavik.android.core.beans.Result
import io.reactivex.Flowable
import io.reactivex.Single

/** Each item as a success and an error as a last error result. */
fun <T> Flowable<T>.toResult(): Flowable<Result<T>> = asResult()

/** The value as a success, or the error as an error result. */
fun <T> Single<T>.toResult(): Single<Result<T>> = mapToResultOrError()

/** The first item of each click window, delivered on the main thread. */
fun <T> io.reactivex.Observable<T>.throttleFirstMain(): io.reactivex.Observable<T> =
    throttleFirst(1000L, java.util.concurrent.TimeUnit.MILLISECONDS, io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
