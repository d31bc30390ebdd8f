package com.caltavik.android.vos.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The module being e-signed and the signer, handed to the login screens as the "eSignVo" argument. */
@Parcelize
data class ESignVo(
    val entityId: String,
    val moduleType: String,
    val moduleName: String,
    val seriesId: String,
    val entityVersion: Int,
    val reattemptVersion: Int,
    val transactionId: String,
    val learnerName: String,
    val learnerPic: String
) : Parcelable {
    constructor(entityVo: EntityVo, transactionId: String, learnerName: String, learnerPic: String) : this(
        entityVo.id, entityVo.entityType.name, entityVo.title, entityVo.seriesId, entityVo.entityVersion ?: 0,
        entityVo.reattemptVersion ?: 0, transactionId, learnerName, learnerPic
    )
}
