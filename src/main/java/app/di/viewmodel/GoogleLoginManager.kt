/*
 * Runs Google sign-in for an ID token and exposes the outcome as an RxJava stream. signIn builds
 * the Google client once, creates a fresh subject, launches the sign-in intent and returns the
 * subject. The host must later pass its activity result to onActivityResult, which emits the token
 * or an error and then completes. checkSignedIn signs out any last signed-in account. Every result
 * refers to the most recent signIn call.
 */
package app.di.viewmodel

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.ConnectionResult
import com.caltavik.android.exceptions.LoginCanceledException
import com.caltavik.core.ui.R
import com.google.android.gms.common.api.GoogleApiClient
import io.reactivex.Observable
import io.reactivex.Single

/**
 * This is a wrapper around Google's GoogleSignInClient.
 */
open class GoogleLoginManager : GoogleApiClient.OnConnectionFailedListener {
    /**
     * Built once, on first use, by initClient and reused for later sign-ins and sign-outs.
     */
    private var signInClient: GoogleSignInClient? = null

    /**
     * Replaced on each startSignIn. Calling onActivityResult or onConnectionFailed before any
     * signIn throws UninitializedPropertyAccessException because this lateinit field is still
     * unset.
     */
    private lateinit var mBehaviorSubject: io.reactivex.subjects.BehaviorSubject<String>

    private fun initClient(activity: FragmentActivity) {
        if (signInClient == null) {
            // Requests an ID token for the server client id taken from the web_client_id resource,
            // and also requests profile and email.
            val signInOption = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(activity.getString(R.string.web_client_id))
                .requestProfile().requestEmail().build()
            signInClient = GoogleSignIn.getClient(activity, signInOption)
        }
    }

    /**
     * Other request codes are ignored, so the host can forward all of its results here.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent) {
        when (requestCode) {
            GOOGLE_ID_TOKEN_REQUEST_CODE ->
                handleSignInResult(intent)
        }
    }


    private fun handleSignInResult(intent: Intent) {
        val signInResult = com.google.android.gms.auth.api.Auth.GoogleSignInApi.getSignInResultFromIntent(intent)
        // When a result exists and isSuccess() is false, the stream fails with the status code, or with
        // LoginCanceledException, so callers can tell a cancel apart from a failure.
        if (signInResult != null && !signInResult.isSuccess()) {
            val errorCode = com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes.getStatusCodeString(signInResult.getStatus().getStatusCode())
            if (signInResult.getStatus().getStatusCode() != 12501) { // Check for Canceling of Google sign in pop up by user
                mBehaviorSubject.onError(IllegalStateException("Google login failed due to error code $errorCode"))
            } else
                mBehaviorSubject.onError(LoginCanceledException())
            mBehaviorSubject.onComplete()
            return
        }

        val task = GoogleSignIn.getSignedInAccountFromIntent(intent)
        // getResult throws ApiException when the task failed, and that exception propagates out of
        // onActivityResult rather than through the stream.
        val account = task.getResult(com.google.android.gms.common.api.ApiException::class.java)

        // A missing account or null getIdToken() also fails, so d() below only receives a non-null value.
        if (account == null || account.getIdToken() == null) {
            timber.log.Timber.w("Unexpected error occurred")
            mBehaviorSubject.onError(IllegalStateException("Google login failed due to Unexpected error"))
            mBehaviorSubject.onComplete()
            return
        }
        // Subscribers must attach before this point: once a BehaviorSubject has completed, late
        // subscribers receive only the completion and not the token.
        mBehaviorSubject.onNext(account.getIdToken()!!)

        mBehaviorSubject.onComplete()
    }

    fun signIn(fragment: Fragment): Observable<String> {
        val activity = fragment.requireActivity()
        return startSignIn(activity, fragment)
    }

    private fun startSignIn(
        activity: FragmentActivity,
        mFragment: Fragment?,
    ): Observable<String> {
        // A fresh subject for each attempt keeps a finished earlier stream from blocking this one.
        mBehaviorSubject = io.reactivex.subjects.BehaviorSubject.create()
        initClient(activity)
        val signInIntent = signInClient!!.signInIntent

        // signIn always passes a fragment, so the result arrives in that fragment's
        // onActivityResult and must be forwarded to this class.
        if (mFragment != null) {
            mFragment.startActivityForResult(signInIntent, GOOGLE_ID_TOKEN_REQUEST_CODE)
        } else {
            activity.startActivityForResult(signInIntent, GOOGLE_ID_TOKEN_REQUEST_CODE)
        }

        return mBehaviorSubject
    }

    fun checkSignedIn(activity: FragmentActivity): Single<Boolean> {
        initClient(activity)
        val opr = GoogleSignIn.getLastSignedInAccount(activity)
        // With no last signed-in account this emits true at once; otherwise the addOnCompleteListener callback on signOut()
        // emits true and the addOnCanceledListener callback emits false.
        return if (opr == null) {
            Single.just(true)
        } else {
            Single.create<Boolean> { emitter ->
                val signOutTask = signInClient!!.signOut()
                // A canceled task also fires the complete listener, so the isCanceled check leaves
                // emitting to the canceled listener alone. A failed sign-out is not canceled and
                // still emits true.
                signOutTask.addOnCompleteListener { if (!it.isCanceled) emitter.onSuccess(true) }
                signOutTask.addOnCanceledListener { emitter.onSuccess(false) }
            }
        }
    }

    fun prepareActivity(activity: FragmentActivity) {
    }

    override fun onConnectionFailed(result: ConnectionResult) {
        mBehaviorSubject.onError(IllegalStateException(result.getErrorMessage()))
        mBehaviorSubject.onComplete()
    }

    companion object {
        const val GOOGLE_ID_TOKEN_REQUEST_CODE = 1201
    }
}
