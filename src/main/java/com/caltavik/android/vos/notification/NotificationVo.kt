/*
 * Holds one notification row's data and passes it through Android Parcels. writeToParcel writes
 * the fields in a fixed order, with enums written as their names and each nullable Int preceded by
 * a 0/1 presence flag. CREATOR.createFromParcel reads them back in exactly that order, so any
 * change to one side must be mirrored in the other. Helper predicates classify the notification
 * from its type, subType and activityRecordId.
 */
package com.caltavik.android.vos.notification

import android.os.Parcel
import android.os.Parcelable

import com.caltavik.android.database.entities.notification.NotificationData
import com.caltavik.felix.beans.notification.NotificationState
import com.caltavik.android.database.enums.NotificationSubType
import com.caltavik.felix.beans.notification.NotificationType

data class NotificationVo(val id: String,
                          val alert: String,
                          val type: NotificationType,
                          val subType: NotificationSubType,
                          val entityId: String?,
                          val seriesId: String?,
                          val createdAt: Long,
                          val notificationState: NotificationState,
                          val customData: NotificationData,
                          val sessionNo: Int?,
                          val activityRecordId: String?,
                          val draftOrder: Int?,
                          val entityName: String?): NotificationRowItem, Parcelable {
    /**
     * True when entityId contains a comma, such as "a,b"; a null entityId gives false.
     */
    fun hasMultipleEntityIds() = entityId?.contains(",") ?: false

    fun isReviewer() = subType == NotificationSubType.REVIEW_ASSIGNMENT ||
            subType == NotificationSubType.LEARNER_APPROVE_FEEDBACK ||
            subType == NotificationSubType.LEARNER_DISAPPROVE_FEEDBACK ||
            subType == NotificationSubType.REVIEW_REMINDER ||
            subType == NotificationSubType.LEARNER_SUBMISSION_FEEDBACK

    /**
     * All three must hold: type REMINDER, subType INSIGHT and a non-null activityRecordId.
     */
    fun isDraftInsightSuccessNotification() = type == NotificationType.REMINDER &&
            subType == NotificationSubType.INSIGHT &&
            activityRecordId != null

    fun isSelfReviewCoachingNotification() = subType == NotificationSubType.LEARNER_SELF_REVIEW_ASSIGNMENT ||
            subType == NotificationSubType.SELF_REVIEW_EDIT_FEEDBACK ||
            subType == NotificationSubType.SELF_REVIEW_SUBMIT_FEEDBACK

    override val itemId: String
        get() = id

    /**
     * The order of these writes is the parcel layout, and createFromParcel must read in the same
     * sequence.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(alert)
        // Enums travel by name, and the reading side's valueOf throws for any name the enum does
        // not define.
        out.writeString(type.name)
        out.writeString(subType.name)
        out.writeString(entityId)
        out.writeString(seriesId)
        out.writeLong(createdAt)
        out.writeString(notificationState.name)
        // customData is written inline, so NotificationData.CREATOR must read exactly what this
        // writes or every later field is misread.
        customData.writeToParcel(out,flags)

        // A 0 marks null; otherwise a 1 is followed by the value, so sessionNo 5 is written as 1
        // then 5.
        if(sessionNo == null){
            out.writeInt(0)
        }else{
            out.writeInt(1)
            out.writeInt(sessionNo!!)
        }

        out.writeString(activityRecordId)

        // draftOrder uses the same 0/1 presence flag as sessionNo.
        if(draftOrder == null){
            out.writeInt(0)
        }else{
            out.writeInt(1)
            out.writeInt(draftOrder!!)
        }

        out.writeString(entityName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NotificationVo> {
        override fun createFromParcel(parcel: Parcel): NotificationVo {
            // The non-null String fields are asserted with !!, so reading a null in those
            // positions throws.
            return NotificationVo(parcel.readString()!!,
                    parcel.readString()!!,
                    NotificationType.valueOf(parcel.readString()!!),
                    NotificationSubType.valueOf(parcel.readString()!!),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readLong(),
                    NotificationState.valueOf(parcel.readString()!!),
                    NotificationData.CREATOR.createFromParcel(parcel),
                    if(parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    if(parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<NotificationVo?> {
            return arrayOfNulls(size)
        }

    }
}
