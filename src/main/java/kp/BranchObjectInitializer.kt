package kp

import android.app.Application
import io.branch.referral.Branch
import javax.inject.Inject

/**
 * Sets up the Branch SDK's object for the application, before any activity starts a Branch session
 * (SplashActivity and BranchDeepLinkResolver read links through it). Those start the sessions themselves, off the
 * main thread, so the SDK is told not to start one of its own when an activity resumes.
 */
class BranchObjectInitializer @Inject constructor() {
    fun initialize(app: Application) {
        Branch.getAutoInstance(app)
        Branch.expectDelayedSessionInitialization(true)
    }
}
