/*
 * Shows the user's notifications in a vertical list, shows an empty-message view when there are
 * none, and handles taps on rows. onViewCreated builds the adapter and wires the close button.
 * subscribeToViewModel then binds the navigation handler, feeds list updates into the adapter and
 * turns row clicks into analytics, read-marking and navigation, with every subscription held in
 * getDisposables(). Unread notifications are marked read in the background on tap. The navigator
 * bound in subscribeToViewModel is released in onStop.
 */
package com.caltavik.android.modules.notification

import app.analytics2.Analytics
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui2.BaseBindingFragment
import com.caltavik.felix.beans.notification.NotificationState
import com.caltavik.android.database.enums.NotificationSubType
import com.caltavik.android.modules.notification.list.NotificationFragmentContract
import com.caltavik.android.modules.notification.list.NotificationFragmentViewModel
import com.caltavik.android.vos.notification.NotificationHeaderItem
import com.caltavik.android.vos.notification.NotificationRowItem
import com.caltavik.android.vos.notification.NotificationVo
import com.caltavik.readiness.notification.R
import databinding.BR
import app.error.state.DeeplinkUrlBuilder
import app.util.handleThrowable
import analytics.NotificationEvents
import ui.recycler.LayoutRowAdapter
import logging.Logger2
import app.navigation5.AppNavEvent
import app.factory.notification.AnnouncementNavigationHandler
import app.di.notification.NotificationIntentFactory
import app.di.notification.NotificationListItem
import app.recycler.AdapterBuilder
import app.recycler.ItemListAdapter
import io.reactivex.rxkotlin.addTo
import app.reviewer.di.subscribeIoObserveIo
import app.reviewer.di.subscribeIoObserveMain
import app.session.AppSessionStore
import notification.databinding.NotificationFragmentBinding
import viewmodel2.FragmentViewModelFactory

class NotificationFragment(private val viewModelFactory: NotificationFragmentViewModel.NotificationViewModelFactory,
    private val notificationNavigator: AnnouncementNavigationHandler, private val deeplinkCreator: DeeplinkUrlBuilder,
    private val userContext: AppSessionStore) :
    BaseBindingFragment<NotificationFragmentBinding, NotificationFragmentContract.ViewModel>(
        R.layout.notification_fragment
    )  {
    /**
     * Assigned in onViewCreated and read by both subscriptions in subscribeToViewModel, so those
     * subscriptions rely on the view being created first; reading a lateinit before assignment
     * throws.
     */
    lateinit var itemizedPagedRecyclerAdapter: ItemListAdapter<String, NotificationRowItem>

    override val viewModel: NotificationFragmentContract.ViewModel by viewModels<NotificationFragmentViewModel> {
        // Falls back to Bundle.EMPTY when the fragment has no arguments, so the factory always
        // receives a non-null bundle.
        FragmentViewModelFactory(viewModelFactory, this, arguments ?: Bundle.EMPTY)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // Exposes the view model to the layout's data-binding expressions under the viewModel
        // variable.
        binding.setVariable(BR.viewModel, viewModel)
        binding.notificationRecyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // Registers two row renderers, one for notification items and one for header items, so the
        // list can mix both kinds.
        val builder = AdapterBuilder<String, NotificationRowItem>()
        builder.add(NotificationListItem())
        builder.add(LayoutRowAdapter(R.layout.notificatioj_header_list_item, NotificationHeaderItem::class))

        itemizedPagedRecyclerAdapter = ItemListAdapter(builder)
        binding.notificationRecyclerView.adapter = itemizedPagedRecyclerAdapter

        // Goes back through navigationEvents rather than directly, so it only takes effect while
        // the navigator is bound.
        binding.closeButton.setOnClickListener{ viewModel.navigationEvents.accept(AppNavEvent.GoBack()) }
    }

    override fun subscribeToViewModel() {
        super.subscribeToViewModel()

        // Bound before anything is pushed to navigationEvents, so later clicks and deep links have
        // a handler.
        notificationNavigator.bind(this, viewModel.navigationEvents)
        viewModel.clearAllNotifications()

        viewModel.observeNotifications()
            .subscribeIoObserveMain()
            .subscribe( {
                        // On an empty list the adapter is not updated; any old rows stay in it but
                        // are hidden along with the RecyclerView.
                        if (it.isEmpty()) {
                            binding.notificationRecyclerView.visibility = View.GONE
                            binding.emptyMessageView.visibility = View.VISIBLE
                        } else {
                            binding.notificationRecyclerView.visibility = View.VISIBLE
                            binding.emptyMessageView.visibility = View.GONE
                            itemizedPagedRecyclerAdapter.updateItems(it)
                        }

                        // Called after every emission, whether or not the list was empty.
                        viewModel.trackPageLeave()
            }, { Logger2.error(it) } )
            .addTo(getDisposables())

        // Turns a click position into the adapter item there; header rows fail the NotificationVo
        // filter, so only notification rows reach the handler.
        binding.notificationRecyclerView.getItemClickObserver()
            .map { itemizedPagedRecyclerAdapter.getItemAt(it.position) as NotificationRowItem }
                    .filter { it is NotificationVo }
                    .map { it as NotificationVo }
                    .subscribe({
                        Analytics.plant(NotificationEvents.notificationClickedEvent(it))
                        markNotificationAsRead(it, viewModel)
                        // Broadcast announcements open through the view model. Any other subtype
                        // becomes a deep link built from the learner id and the tracking page
                        // name, and only while the fragment still has a context.
                        if (it.subType == NotificationSubType.BROADCAST_ANNOUNCEMENT) {
                            viewModel.openNotification(it)
                        } else if (context != null) {
                            val intent = NotificationIntentFactory.buildDeeplink(it, deeplinkCreator,
                                userContext.learnerId, getTrackingPageName())
                            viewModel.navigationEvents.accept(AppNavEvent.DeepLink(intent))
                        }
                    }, ::handleThrowable )
            .addTo(getDisposables())
    }

    private fun markNotificationAsRead(notificationVo: NotificationVo, viewModel: NotificationFragmentContract.ViewModel) {
        // Already-read notifications are skipped, so no write is issued for them.
        if(notificationVo.notificationState == NotificationState.READ)
            return

        // Added to the fragment's disposables so the write is cancelled with the other
        // subscriptions. It is observed on the IO scheduler because the result is only logged.
        getDisposables().add(viewModel.markAsRead(notificationVo)
            .subscribeIoObserveIo()
            .subscribe(
                {
                    // A result above zero counts as success; zero is logged as a failed update.
                    if(it > 0) Logger2.log("Updated notification state successfully ")
                    else Logger2.log("Unable to update notification state")
                },
                { err ->
                    Logger2.errorWithMessage(err, "Unable to update notification state") }
                ))
    }

    override fun getTrackingPageData(): Map<String, String> {
        // Reports which screen led here under the key "redirected_from".
        return mapOf("redirected_from" to viewModel.getFromScreen())
    }

    override fun onStop() {
        super.onStop()
        // Undoes the bind made in subscribeToViewModel.
        notificationNavigator.unbind()
    }
}
