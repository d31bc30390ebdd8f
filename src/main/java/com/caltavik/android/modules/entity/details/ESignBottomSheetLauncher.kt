package com.caltavik.android.modules.entity.details

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import com.caltavik.android.vos.entity.EntityVo
import io.reactivex.Single
import app.di.base.LearnerRepository
import app.reviewer.di.observeOnMain
import app.reviewer.di.subscribeOnIo

class ESignBottomSheetLauncher(private val learnerRepository: LearnerRepository) {

    fun showESignBottomSheet(
        childFragmentManager: FragmentManager,
        entityVo: EntityVo
    ): Single<Unit> {
        // The profile is read on io (Room refuses the main thread); the sheet is built and shown inside
        // map on the main thread, so nothing appears until the returned Single is subscribed.
        return learnerRepository.observeLearnerProfile().subscribeOnIo().observeOnMain().map { profile ->
            (
                childFragmentManager.fragmentFactory.instantiate(
                    javaClass.classLoader!!,
                    ESignBottomSheetFragment::class.java.name
                ) as ESignBottomSheetFragment
            ).apply {
                // These keys must match the ones the sheet reads back from its arguments.
                arguments = bundleOf(
                    "entityId" to entityVo.id,
                    "isESignCompleted" to entityVo.isESigned,
                    "eSignCertificateUrl" to entityVo.eSignCertificateUrl,
                    "com.caltavik:ARGS:LoginOptionsFragment:USER_DISPLAY_NAME" to profile.name
                )
            }.show(childFragmentManager, "ESIGN_BOTTOMSHEET")
        }
    }
}
