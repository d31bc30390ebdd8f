package events

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/** The title a screen posts for the toolbar that shows it; the last one stays for a new listener. */
class TitleEvents private constructor() {
    private val titles = BehaviorSubject.createDefault("")

    fun post(title: String) = titles.onNext(title)

    fun observe(): Observable<String> = titles

    companion object {
        private val shared by lazy { TitleEvents() }

        @JvmStatic
        fun getInstance(): TitleEvents = shared
    }
}
