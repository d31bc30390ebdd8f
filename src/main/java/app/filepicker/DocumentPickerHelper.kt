/*
 * Lets a fragment's user pick one local, openable document of any type and pushes its file path
 * into the given subject. The picker opens only after storage read permission is granted. The
 * returned URI is turned into a path by RealPathUtil. Errors are logged instead of being forwarded
 * to the subject.
 */
package app.filepicker

import android.Manifest
import android.content.Intent
import androidx.fragment.app.Fragment
import app.util.RealPathUtil
import logging.Logger2
import com.tbruyelle.rxpermissions2.RxPermissions
import rx_activity_result2.RxActivityResult
import io.reactivex.subjects.Subject

class DocumentPickerHelper(val fragment: Fragment) {

    fun pickDocument(subject: Subject<String>) {
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
        intent.type = "*/*"
        intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        RxPermissions(fragment)
            .request(Manifest.permission.READ_EXTERNAL_STORAGE)
            .filter { it }
            .flatMap {
                RxActivityResult.on(fragment)
                    .startIntent(intent)
                    .map { activityResult ->
                        var filePath = ""
                        // With no result intent the path stays empty, and the filter below drops
                        // it, so the subject never receives an empty path.
                        if (activityResult.data() != null) {
                            filePath = RealPathUtil.getRealPath(
                                fragment.requireContext(),
                                activityResult.data()!!.data!!
                            )
                        }
                        filePath
                    }
                    .filter { it.isNotEmpty() }
            }
            .subscribe({ subject.onNext(it) }, { Logger2.e(it) }, {})

    }
}
