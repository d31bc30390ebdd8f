/*
 * Holds a topic's state, child id lists, children, position, randomization, scoring and lock
 * flags, and carries it across Android Parcels. writeToParcel writes the fields in a fixed order
 * and CREATOR.createFromParcel reads them back in that same order; a Parcel has no field names, so
 * the two methods must change together. Nullable Ints go out as a 0/1 presence flag, followed by
 * the value only when it is present. As a BaseWelbeTraVo it reports its id as both content and
 * item id, a fixed content type and no subtype, and returns false for selection and scoring.
 */
package com.caltavik.android.vos.content

import android.os.Parcel
import android.os.Parcelable
import com.caltavik.android.database.enums.WelbeTraType
import com.caltavik.android.database.enums.TopicState
import com.caltavik.android.parser.dwo.module.Children
import com.caltavik.android.vos.content.learningobjects.BaseWelbeTraVo

data class TopicVO(
    override val id: String,
    private val state: TopicState,
    private val completedChildIds: List<String>,
    private val activeChildIds: List<String>,
    private val lockedChildIds: List<String>,
    private val orderedChildIds: List<String>,
    val children: List<Children>,
    private val posX: Int?,
    private val posY: Int?,
    private val randomize: Int?,
    var title: String?,
    var isLocked: Boolean,
    val displayIndex: Int,
    val unlockStrategy: Boolean,
    private val maxScore: Int?,
    private val noOfQuestions: Int?
) : Parcelable, BaseWelbeTraVo {

    /**
     * These body properties are outside the constructor, so they take no part in equals, hashCode
     * or copy and are not parcelled. After a round trip they return to their defaults (expanded,
     * not selected).
     */
    var isExpended = true
    override var isSelected = false
    override var inSelectionMode: Boolean = false

    override val contentId: String get() = id

    override val contentType: ContentObject.ContentType get() =
        ContentObject.ContentType.LEARNING_OBJECT

    override val contentSubtype: WelbeTraType? get() = null

    override val itemId: String get() = id

    override fun canSelect(): Boolean = false

    override fun isScoringEnabled(): Boolean = false

    fun getOrderedChildIds(): List<String> = orderedChildIds

    fun getLockedChildIds(): List<String> = lockedChildIds

    fun getMaxScore(): Int? = maxScore

    fun getNoOfQuestions(): Int? = noOfQuestions

    fun getState(): TopicState = state

    fun getRandomize(): Int? = randomize

    /**
     * Only a positive value counts: randomize 3 gives true, while 0, a negative value or null
     * gives false.
     */
    fun isRandomised(): Boolean = randomize?.let { it > 0 } ?: false

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        // The enum is stored by name. On read, valueOf throws IllegalArgumentException if the name
        // is not a TopicState constant.
        out.writeString(state.name)
        out.writeStringList(completedChildIds)
        out.writeStringList(activeChildIds)
        out.writeStringList(lockedChildIds)
        out.writeStringList(orderedChildIds)
        // The count goes first so that the reader knows how many Children records follow. Each
        // child writes its own fields inline in this stream.
        val size: Int = children.size
        out.writeInt(size)
        for (i in 0 until size) {
            children[i].writeToParcel(out, flags)
        }
        // Presence flag: posX = 5 writes 1 then 5, while null writes only 0. The reader relies on
        // this to decide whether a value follows.
        if (posX == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(posX)
        }
        if (posY == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(posY)
        }
        if (randomize == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(randomize)
        }
        out.writeString(title)
        // Booleans are stored as 1/0, and the reader treats any nonzero value as true.
        out.writeInt(if (isLocked) 1 else 0)
        out.writeInt(displayIndex)
        out.writeInt(if (unlockStrategy) 1 else 0)
        if (maxScore == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(maxScore)
        }
        if (noOfQuestions == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(noOfQuestions)
        }
    }

    companion object CREATOR : Parcelable.Creator<TopicVO> {
        override fun createFromParcel(`in`: Parcel): TopicVO {
            // id is never written as null, so this !! throws only if the reads have drifted out of
            // step with the writes.
            val id = `in`.readString()!!
            val state = TopicState.valueOf(`in`.readString()!!)

            // createStringArrayList returns null if a null list was written. The !! when building
            // the result rejects that case.
            val completedChildIds =
                `in`.createStringArrayList()

            val activeChildIds =
                `in`.createStringArrayList()

            val lockedChildIds =
                `in`.createStringArrayList()

            val orderedChildIds =
                `in`.createStringArrayList()

            val childrenSize = `in`.readInt()
            // The written count sizes both the list and the loop. A negative count makes the
            // ArrayList constructor throw.
            val children = ArrayList<Children>(childrenSize)
            for (i in 0 until childrenSize) {
                children.add(Children.CREATOR.createFromParcel(`in`))
            }

            var posX: Int? = null
            if (`in`.readInt() != 0) {
                posX = `in`.readInt()
            }

            var posY: Int? = null
            if (`in`.readInt() != 0) {
                posY = `in`.readInt()
            }

            var randomize: Int? = null
            if (`in`.readInt() != 0) {
                randomize = `in`.readInt()
            }

            // title is nullable, so it is read without a non-null assertion.
            val title = `in`.readString()
            val isLocked = `in`.readInt() != 0

            val displayIndex = `in`.readInt()
            val unlockStrategy = `in`.readInt() != 0

            var maxScore: Int? = null
            if (`in`.readInt() != 0) {
                maxScore = `in`.readInt()
            }

            var noOfQuestions: Int? = null
            if (`in`.readInt() != 0) {
                noOfQuestions = `in`.readInt()
            }

            return TopicVO(
                id = id,
                state = state,
                completedChildIds = completedChildIds!!,
                activeChildIds = activeChildIds!!,
                lockedChildIds = lockedChildIds!!,
                orderedChildIds = orderedChildIds!!,
                children = children,
                posX = posX,
                posY = posY,
                randomize = randomize,
                title = title,
                isLocked = isLocked,
                displayIndex = displayIndex,
                unlockStrategy = unlockStrategy,
                maxScore = maxScore,
                noOfQuestions = noOfQuestions
            )
        }

        /**
         * Supports Parcel arrays of TopicVO; the slots start as null until they are filled.
         */
        override fun newArray(size: Int): Array<TopicVO?> {
            return arrayOfNulls(size)
        }
    }
}
