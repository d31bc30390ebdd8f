package com.caltavik.android.modules.entity.details.ilt.qrCode

import app.binding.QrCodeScannerBaseBinding
import app.quaranex.widgets.ErrorStateBinding
import app.util.PermissionChange

// The QR scanner reads these names of its binding, its retry screen and the permission results.

/** The scanner's close button. */
val QrCodeScannerBaseBinding.closeBtn get() = closeButton

/** The retry screen's whole block and its image. */
val ErrorStateBinding.errorContainer get() = container
val ErrorStateBinding.errorImage get() = errorIcon

/** The permission a result is about. */
val PermissionChange.permissionName get() = name

/** Whether a scanned code is being checked with the server. */
fun com.caltavik.android.modules.entity.details.ilt.IltCheckinFragmentViewModel.isCheckingIn() = isCheckingIn
