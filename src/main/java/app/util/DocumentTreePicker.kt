/*
 * Opens the system folder picker through ActivityResultRelay, keeps only results that carry
 * REQUEST_CODE, and on RESULT_OK takes persistable read and write access to the picked tree before
 * passing its URI to a LiveData or a callback. requestDirectoryWithPermissions first asks for
 * runtime permissions with RxPermissions. It opens the picker only when they are granted, the
 * device runs Android 10 or later, and the chosen directory cannot be resolved. Each flow emits
 * true on success or when the picker is skipped, and false when permission is denied or the pick
 * is cancelled.
 */
package app.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import app.reviewer.di.subscribeMainObserveMain
import com.tbruyelle.rxpermissions3.RxPermissions
import io.reactivex.rxjava3.core.Observable

object DocumentTreePicker {
    /**
     * Both picker flows filter relay results by this code, so results of other requests are
     * dropped.
     */
    val REQUEST_CODE = 3005

    fun createOpenDocumentTreeIntent(): Intent {
        return Intent(Intent.ACTION_OPEN_DOCUMENT_TREE).apply {
            flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            // Or-ing into flags keeps the read grant set on the line above.
            flags = flags or Intent.FLAG_DEBUG_LOG_RESOLUTION
        }
    }

    fun requestDirectoryLiveData(fragment: Fragment, liveData: MutableLiveData<Uri>) =
        ActivityResultRelay.launchForResult(createOpenDocumentTreeIntent(), fragment, REQUEST_CODE)
            .filter { result -> result.requestCode == REQUEST_CODE }
            .map { result ->
                when (result.resultCode) {
                    Activity.RESULT_OK -> {
                        persistPickedUri(fragment.requireContext(), result.data, liveData)
                        true
                    }
                    else -> false
                }
            }

    fun requestDirectoryWithPermissions(
        fragment: Fragment,
        chosenDirectory: String,
        permissions: List<String>,
        setChosenDirectoryForDownloads: (Uri) -> Unit,
    ) =
        requestPermissions(fragment, permissions)
            .subscribeMainObserveMain()
            .flatMap { granted ->
                if (granted) {
                    // When either check fails, the current directory is kept and true is emitted
                    // without opening the picker.
                    if (isAndroid10OrLater() && isUnresolvableUri(fragment.requireContext(), chosenDirectory)) {
                        Observable.fromPublisher(requestDirectoryAccess(fragment, setChosenDirectoryForDownloads).toFlowable(io.reactivex.BackpressureStrategy.BUFFER))
                    } else {
                        Observable.just(true)
                    }
                } else {
                    Observable.just(false)
                }
            }

    private fun requestDirectoryAccess(fragment: Fragment, callback: (Uri) -> Unit) =
        ActivityResultRelay.launchForResult(createOpenDocumentTreeIntent(), fragment, REQUEST_CODE)
            .filter { result -> result.requestCode == REQUEST_CODE }
            .map { result ->
                when (result.resultCode) {
                    Activity.RESULT_OK -> {
                        val intent = result.data
                        persistPickedUri(fragment.requireContext(), intent)
                        intent?.data?.also(callback)
                        true
                    }
                    else -> false
                }
            }

    private fun requestPermissions(fragment: Fragment, permissions: List<String>) =
        RxPermissions(fragment).request(*permissions.toTypedArray())

    fun persistPickedUri(context: Context, intent: Intent?, liveData: MutableLiveData<Uri>? = null) {
        // A null intent or URI does nothing here, but callers still map RESULT_OK to true.
        intent?.data?.also { uri ->
            val takeFlags = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
            context.contentResolver.takePersistableUriPermission(uri, takeFlags)
            // postValue lets this run off the main thread; observers get the URI later on the main
            // thread.
            liveData?.postValue(uri)
        }
    }
}
