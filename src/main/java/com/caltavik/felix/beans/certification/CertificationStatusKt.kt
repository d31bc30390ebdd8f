/*
 * Maps each certification status to a watermark type: AVAILABLE gives SAMPLE, EXPIRED gives
 * EXPIRED, all others NONE.
 */
@file:JvmName("CertificationStatusKt")

package com.caltavik.felix.beans.certification

val CertificationStatus.watermarkType: WatermarkType
    get() = when (this) {
        CertificationStatus.AVAILABLE -> WatermarkType.SAMPLE
        CertificationStatus.EXPIRED -> WatermarkType.EXPIRED
        else -> WatermarkType.NONE
    }
