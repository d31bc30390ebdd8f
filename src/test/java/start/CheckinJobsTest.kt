package start

import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import start.HomeScreens.await
import start.HomeScreens.id
import start.HomeScreens.string

/**
 * A learner checks in to an instructor-led session by its code, from the session's module: a wrong code gets
 * the screen's message, the session's code marks the learner's attendance on the server. Offline, the module's check-in
 * opens the QR scanner instead: the camera's frames go through the scanner's barcode detector, a wrong code gets the
 * scanner's message and its retry, the session's QR code marks the attendance.
 */
@RunWith(StartRunner::class)
class CheckinJobsTest {

    @Test
    fun sessionCodeChecksTheLearnerIn() = CheckinJobs.byCode()

    @Test
    fun sessionQrCodeChecksTheLearnerIn() = CheckinJobs.byQrCode()

    @Test
    fun reconnectReloadsTheCheckIn() = CheckinJobs.onReconnect()
}

/** The job's steps; they name the app's Android classes, which only the test's sandbox loads. */
private object CheckinJobs {
    fun byCode() {
        val home = HomeScreens.syncedLearnerHome()
        val module = HomeScreens.module(home, HomeScreens.program(home, "Field guide"), "Showroom day")
        val checkin = await(30_000) {
            module.childFragmentManager.fragments.firstOrNull { it.javaClass.simpleName == "IltCheckinFragment" && it.view != null }
        }
        // The learner pulls the module's screen down: it asks the server whether the session takes check-ins now.
        val swipe = module.requireView() as SwipeRefreshLayout
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(swipe)
            as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        val button = await { module.requireView().findViewById<View>(id(home, "checkInText"))?.takeIf { it.isShown } }
        button.performClick()
        // The code sheet: a wrong code gets the screen's message under the field.
        val sheet = await {
            org.robolectric.shadows.ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(id(home, "checkInCodeEt")) != null }
        }
        val field = sheet.findViewById<EditText>(id(home, "checkInCodeEt"))
        field.setText("WRONG1")
        sheet.findViewById<View>(id(home, "checkInGoTv")).performClick()
        val noMatch = string(home, "checkin_no_matching_enrolled_session_error_manual")
        val layout = sheet.findViewById<com.google.android.material.textfield.TextInputLayout>(id(home, "checkInTextInputLayout"))
        await { layout.error?.toString()?.takeIf { it == noMatch } }
        // The session's code: the server holds the learner's attendance.
        field.setText("SHOW24")
        sheet.findViewById<View>(id(home, "checkInGoTv")).performClick()
        assertEquals("true", await { StandIn.attendance("u-lee", "m-class") })
    }

    fun byQrCode() {
        HomeScreens.mainProcess()
        // The device has a camera on its back, and the learner let the app use it.
        org.robolectric.shadows.ShadowCamera.addCameraInfo(0, android.hardware.Camera.CameraInfo().apply { facing = 0 })
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA)
        Program.storeLearner(session = "session-lee", access = "token-lee", refresh = "refresh-lee")
        val home = Program.launch(Program.launcherIntent()).activity as FragmentActivity
        HomeScreens.syncAccount(home)
        val module = HomeScreens.module(home, HomeScreens.program(home, "Field guide"), "Showroom day")
        await(30_000) { module.childFragmentManager.fragments.firstOrNull { it.javaClass.simpleName == "IltCheckinFragment" && it.view != null } }
        val swipe = module.requireView() as SwipeRefreshLayout
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(swipe)
            as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        val button = await { module.requireView().findViewById<View>(id(home, "checkInText"))?.takeIf { it.isShown } }
        // Offline, the check-in opens the scanner; the connection is back by the time the learner scans.
        val connectivity = org.robolectric.Shadows.shadowOf(home.getSystemService(android.net.ConnectivityManager::class.java))
        @Suppress("DEPRECATION") val network = home.getSystemService(android.net.ConnectivityManager::class.java).activeNetworkInfo
        connectivity.setActiveNetworkInfo(null)
        button.performClick()
        val scanner = await { HomeScreens.screen(home)?.takeIf { it.javaClass.simpleName == "QRCodeScannerFragment" && it.view != null } }
        connectivity.setActiveNetworkInfo(network)
        val camera = await { scanner.field("cameraSource")?.field("camera") as android.hardware.Camera? }
        // A code of no session of the learner's: the scanner's message, with its retry.
        show(camera, "WRONG1")
        val noMatch = string(home, "checkin_no_matching_enrolled_session_error")
        await { HomeScreens.withText(home.window.decorView, noMatch) }
        HomeScreens.withText(home.window.decorView, string(home, "try_again"))!!.performClick()
        // The session's code: the server holds the learner's attendance, and the scanner shows its success.
        show(camera, "SHOW24")
        assertEquals("true", await { StandIn.attendance("u-lee", "m-class") })
        await { scanner.requireView().findViewById<View>(id(home, "qrCodeSuccessBlock")).takeIf { it.isShown } }
    }

    /** The connection drops and comes back while the module's screen is open: it asks the server again, no pull needed. */
    fun onReconnect() {
        val home = HomeScreens.syncedLearnerHome()
        val module = HomeScreens.module(home, HomeScreens.program(home, "Field guide"), "Showroom day")
        await(30_000) {
            module.childFragmentManager.fragments.firstOrNull { it.javaClass.simpleName == "IltCheckinFragment" && it.view != null }
        }
        val connectivity = org.robolectric.Shadows.shadowOf(home.getSystemService(android.net.ConnectivityManager::class.java))
        @Suppress("DEPRECATION") val network = home.getSystemService(android.net.ConnectivityManager::class.java).activeNetworkInfo
        for (info in listOf(null, network)) {
            connectivity.setActiveNetworkInfo(info)
            home.sendBroadcast(android.content.Intent("android.net.conn.CONNECTIVITY_CHANGE"))
            HomeScreens.await { Unit }
        }
        await(30_000) { module.requireView().findViewById<View>(id(home, "checkInText"))?.takeIf { it.isShown } }
    }

    /** The camera's preview shows a QR code of [text]: one NV21 frame of the preview's size, the code dark on white. */
    private fun show(camera: android.hardware.Camera, text: String) {
        @Suppress("DEPRECATION") val size = camera.parameters.previewSize
        val code = com.google.zxing.qrcode.QRCodeWriter().encode(text, com.google.zxing.BarcodeFormat.QR_CODE, size.height, size.height)
        val frame = ByteArray(size.width * size.height * 3 / 2) { 128.toByte() }
        for (y in 0 until size.height) for (x in 0 until size.width) {
            frame[y * size.width + x] = if (x < code.width && y < code.height && code[x, y]) 0 else 255.toByte()
        }
        org.robolectric.Shadows.shadowOf(camera).invokePreviewCallback(frame)
    }

    private fun Any.field(name: String): Any? =
        generateSequence<Class<*>>(javaClass) { it.superclass }.firstNotNullOf { c -> c.declaredFields.firstOrNull { it.name == name } }
            .apply { isAccessible = true }.get(this)
}
