/*
 * Interface for turning an Observable stream of NavigationEvent values into navigation, either by
 * subscribing or by binding to a fragment.
 */
package app.navigation5

import android.content.Context
import androidx.navigation.NavController
import io.reactivex.Observable
import ui.fragments.TrackedFragment
import io.reactivex.disposables.Disposable

interface NavigationHandler {
    /**
     * navController may be null; the returned Disposable is the caller's handle for ending the
     * subscription.
     */
    fun subscribe(context: Context, navController: NavController?, events: Observable<NavigationEvent>): Disposable
    fun bind(fragment: TrackedFragment, events: Observable<NavigationEvent>)
    fun unbind()
}
