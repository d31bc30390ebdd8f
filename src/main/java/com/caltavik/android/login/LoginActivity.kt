/*
 * Runs the login flow inside a navigation host. It listens to a view model's Rx streams and turns
 * them into screen changes, error snackbars, an e-sign result, a deeplink relaunch and a
 * different-user confirmation sheet. onCreate sets the layout and toolbar, then initialize
 * attaches a destination listener that toggles the action bar and subscribes the navigator and the
 * view-model streams. Those subscriptions share one CompositeDisposable, which onDestroy clears
 * after removing the listener and unbinding the navigator.
 */
package com.caltavik.android.login

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelLazy
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.Navigation
import app.di.viewmodel.LoginNavigator
import app.error.state.DeeplinkUrlBuilder
import databinding.LoginActivityBinding
import app.reviewer.di.firstAsSingle
import app.reviewer.di.observeOnMain
import app.reviewer.di.subscribeIoObserveIo
import app.reviewer.di.subscribeIoObserveMain
import app.reviewer.di.subscribeMainObserveMain
import app.util.handleThrowable
import activity.createErrorSnackbar
import app.coaching.review4.BaseFormBottomFragment
import viewmodel2.FragmentViewModelFactory
import com.caltavik.android.base.activity.BaseActivity
import com.caltavik.android.beans.responses.login.LoginResponse
import com.caltavik.core.ui.R
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject
import timber.log.Timber

class LoginActivity : BaseActivity<LoginActivityBinding>() {

    /**
     * Reading this property creates the view model on first access. The factory lambda reads the
     * lateinit viewModelFactory, so that first access must come after injection has filled it.
     */
    private val viewModel: LoginActivityViewModel get() = viewModelLazy.value

    private val viewModelLazy =
        ViewModelLazy(
            LoginActivityViewModel::class,
            storeProducer = { viewModelStore },
            {
                // Missing extras become Bundle.EMPTY, so the factory always receives a non-null
                // bundle.
                FragmentViewModelFactory(
                    viewModelFactory,
                    this,
                    intent.extras ?: Bundle.EMPTY
                )
            },
            { defaultViewModelCreationExtras }
        )

    /**
     * Collects every subscription made in initialize so onDestroy can drop them together. The
     * dialog subscription is not added here and disposes itself.
     */
    private val compositeDisposable: CompositeDisposable = CompositeDisposable()

    @Inject
    lateinit var viewModelFactory: LoginActivityViewModel.Factory

    @Inject
    lateinit var loginNavigator: LoginNavigator

    @Inject
    lateinit var deeplinkCreator: DeeplinkUrlBuilder

    private val navigationListener = NavController.OnDestinationChangedListener { _, destination, _ ->
        applyToolbarVisibility(destination)
    }

    private fun applyToolbarVisibility(destination: NavDestination) {
        // A destination without the argument keeps the toolbar hidden. Where present, the
        // argument's default value must be a Boolean for the cast to succeed.
        val showToolbarArgument = destination.arguments[getString(R.string.showToolbar)]
        val showToolbar = if (showToolbarArgument != null) showToolbarArgument.defaultValue as Boolean else false
        // The up button and the empty title are reapplied on every destination change, even when
        // the bar ends up hidden.
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = ""
        if (showToolbar) {
            // The bar is shown or hidden only when its current state differs from the wanted one.
            if (supportActionBar?.isShowing == false) {
                supportActionBar?.show()
            }
        }

        if (!showToolbar) {
            if (supportActionBar?.isShowing == true) {
                supportActionBar?.hide()
            }
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // Back handling runs first, and the superclass result is then returned.
        onBackPressed()
        return super.onSupportNavigateUp()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentLayout(com.caltavik.login.R.layout.activity_login)
        setSupportActionBar(binding.toolbar)
        initialize()
    }

    private fun initialize() {
        // The nav host lives in the layout set in onCreate, so this lookup only works after
        // setContentLayout.
        val controller = Navigation.findNavController(this, com.caltavik.login.R.id.loginNavigationFragment)
        controller.addOnDestinationChangedListener(navigationListener)
        loginNavigator.subscribe(this, controller, viewModel.navigationEvents)
            .addTo(compositeDisposable)
        // The screen type comes from the launch intent and is handled on the main thread. Errors
        // are only logged.
        viewModel.getLoginScreenType(intent)
            .subscribeIoObserveMain()
            .subscribe(
                {
                    viewModel.handleScreenType(it)
                },
                { Timber.e(it) }
            ).addTo(compositeDisposable)

        // Any emission leaves login for the splash deeplink.
        viewModel.getBranchPayloadSubject()
            .subscribeMainObserveMain()
            .subscribe({
                openDeeplinkAndFinish()
            }, ::handleThrowable).addTo(compositeDisposable)

        viewModel.getSuccessfulOrFailObservable()
            .observeOnMain()
            .subscribe({ isSuccessful ->
                viewModel.showEsignResult(applicationContext, isSuccessful)
            }, ::handleThrowable).addTo(compositeDisposable)

        viewModel.errorSubject
            .observeOnMain()
            .subscribe({ error -> createErrorSnackbar(error).show() },
                ::handleThrowable).addTo(compositeDisposable)

        // Every login response emitted here opens the different-user confirmation sheet.
        viewModel.getLoginResponseSubject()
            .subscribeIoObserveMain()
            .subscribe({ loginResponse ->
                showDifferentUserDialog(loginResponse)
            }, ::handleThrowable).addTo(compositeDisposable)
    }

    private fun showDifferentUserDialog(loginResponse: LoginResponse) {
        val dialog = BaseFormBottomFragment.createInfoSheet(
            context = this,
            rightButtonLabel = R.string.cancel,
            leftButtonLabel = R.string.continue_text,
            titleRes = com.caltavik.login.R.string.different_user_login,
            description = getString(R.string.confirm_action),
            gravity = 17,
        )
        dialog.show(supportFragmentManager, "confirm")
        // The subscription disposes itself once the first button event has been handled
        var disposable: Disposable? = null
        // Only the first button event is taken, and the view model decides which event flows on to
        // the handler below.
        disposable = dialog.buttonEvents.firstAsSingle()
            .subscribeIoObserveIo()
            .flatMap { event ->
                viewModel.handleDifferentUserBranch(event, loginResponse)
            }.observeOnMain()
            .subscribe({ buttonEvent ->
                if (buttonEvent == BaseFormBottomFragment.ButtonEvent.FIRST_BUTTON_CLICKED) {
                    val intent = Intent(this, LoginActivity::class.java)
                    intent.putExtra("fromScreen", viewModel.getTrackingPageName())
                    this.startActivity(intent, null)
                    this.finish()
                }

                disposable?.dispose()
            }, { throwable ->
                handleThrowable(throwable)
                disposable?.dispose()
            })
    }

    override fun onDestroy() {
        // Removes the listener added in initialize so the controller no longer calls into this
        // activity.
        val controller = Navigation.findNavController(this, com.caltavik.login.R.id.loginNavigationFragment)
        controller.removeOnDestinationChangedListener(navigationListener)
        super.onDestroy()
        loginNavigator.unbind()
        compositeDisposable.clear()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Intents delivered to an already running instance are passed to the view model as deep
        // links.
        viewModel.handleDeepLinkIntent(intent)
    }

    private fun openDeeplinkAndFinish() {
        // Opens the splash URI through ACTION_VIEW, then closes login.
        val uri = deeplinkCreator.buildSplashUri()
        val intent = Intent(Intent.ACTION_VIEW, uri)
        startActivity(intent)
        finish()
    }
}
