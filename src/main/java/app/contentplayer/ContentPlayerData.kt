/*
 * Turns an entity's topics and learning objects into the flat row lists a content player shows.
 * Both collect methods walk topicList in order. For each topic they either add one randomized
 * placeholder, or resolve the topic's child ids against welbeTraList, set lock state, sort by
 * displayIndex and assign titles for that group. Resolving changes lockedState on the shared
 * objects in welbeTraList, so lock state reflects the latest call. With no topics, welbeTraList is
 * used whole.
 */
package app.contentplayer

import app.drawer.DrawerEntityDetail
import app.util.WelbeTraProcessor
import com.caltavik.android.database.enums.EntityType
import com.caltavik.android.vos.content.TopicVO
import com.caltavik.android.vos.content.learningobjects.BaseWelbeTraVo
import com.caltavik.android.vos.content.learningobjects.WelbeTraDetailVo
import com.caltavik.android.vos.content.learningobjects.RandomizeWelbeTraVo
import com.caltavik.android.vos.entity.EntityVo
import com.caltavik.android.vos.entity.GamificationEntityVO
import kotlin.math.min

/**
 * Topic-based lists are built from welbeTraList by content id, so objects not named by any
 * topic never appear.
 */
data class ContentPlayerData(
    val entityVo: EntityVo?,
    val gamificationEntityVO: GamificationEntityVO?,
    val topicList: List<TopicVO>?,
    val welbeTraList: List<WelbeTraDetailVo>,
    val pageType: PageType
) {
    fun collectLearningObjects(welbeTraHelper: WelbeTraProcessor): List<WelbeTraDetailVo> {
        val currentRowItems = (mutableListOf<WelbeTraDetailVo>())
        if (topicList.isNullOrEmpty()) {
            // Titles are assigned through this sorted copy, which holds the same objects, so the
            // separately sorted list added below carries those titles in the same order.
            val learningObjects = welbeTraList.sortedWith { o1, o2 ->
                compareValues(o1.displayIndex, o2.displayIndex)
            }
            welbeTraHelper.assignTitles(learningObjects)
            currentRowItems.addAll(welbeTraList.sortedWith { o1, o2 ->
                compareValues(o1.displayIndex, o2.displayIndex)
            })
        } else {
            topicList.forEach { topic ->
                if (topic.isRandomised() && topic.isLocked) {
                    val loData = buildRandomizedVo(topic)
                    currentRowItems.add(loData)
                } else if (topic.isRandomised() && !topic.isLocked) {
                    val topicLearningObjects = resolveLearningObjects(topic, topic.getOrderedChildIds())
                    if (topicLearningObjects.size > 1) {
                        // This sort by displayIndex overrides the id order; since sortWith is
                        // stable, items with equal displayIndex keep the order from
                        // getOrderedChildIds.
                        topicLearningObjects.sortWith { o1, o2 ->
                            compareValues(o1.displayIndex, o2.displayIndex)
                        }
                    }
                    // assignTitles gets only this topic's items each time, never the whole row
                    // list.
                    welbeTraHelper.assignTitles(topicLearningObjects)
                    currentRowItems.addAll(topicLearningObjects)
                } else {
                    // Non-randomised topics resolve their children in declared order.
                    val orderedChildIds = topic.children.map { it.id }
                    val topicLearningObjects = resolveLearningObjects(topic, orderedChildIds)
                    if (topicLearningObjects.size > 1) {
                        topicLearningObjects.sortWith { o1, o2 ->
                            compareValues(o1.displayIndex, o2.displayIndex)
                        }
                    }
                    welbeTraHelper.assignTitles(topicLearningObjects)
                    currentRowItems.addAll(topicLearningObjects)
                }
            }
        }
        return currentRowItems.toList()
    }

    fun collectBaseLearningObjects(welbeTraHelper: WelbeTraProcessor): List<BaseWelbeTraVo> {
        val currentRowItems = (mutableListOf<BaseWelbeTraVo>())
        // The entity header is always the first row, so entityVo must be non-null here.
        currentRowItems.add(toContentData())
        if (topicList.isNullOrEmpty()) {
            // Unlike collectLearningObjects, this keeps welbeTraList in its given order.
            welbeTraHelper.assignTitles(welbeTraList)
            currentRowItems.addAll(welbeTraList)
        } else {
            topicList.forEachIndexed { index, topic ->
                if (entityVo?.entityType != EntityType.UPDATE) currentRowItems.add(topic)
                if (topic.isRandomised() && topic.isLocked) {
                    val loData = buildRandomizedVo(topic)
                    currentRowItems.add(loData)
                } else if (topic.isRandomised() && !topic.isLocked) {
                    val topicLearningObjects = resolveLearningObjects(topic, topic.getOrderedChildIds())
                    if (topicLearningObjects.size > 1) {
                        topicLearningObjects.sortWith { o1, o2 ->
                            compareValues(o1.displayIndex, o2.displayIndex)
                        }
                    }
                    welbeTraHelper.assignTitles(topicLearningObjects)
                    currentRowItems.addAll(topicLearningObjects)
                } else {
                    val orderedChildIds = topic.children.map { it.id }
                    val topicLearningObjects = resolveLearningObjects(topic, orderedChildIds)
                    if (topicLearningObjects.size > 1) {
                        topicLearningObjects.sortWith { o1, o2 ->
                            compareValues(o1.displayIndex, o2.displayIndex)
                        }
                    }
                    welbeTraHelper.assignTitles(topicLearningObjects)
                    currentRowItems.addAll(topicLearningObjects)
                }
            }
        }
        return currentRowItems.toList()
    }

    /**
     * Caps the shown count at the child count: 5 children with randomize 3 gives 3, and with
     * randomize 8 gives 5. getRandomize() must be non-null.
     */
    private fun buildRandomizedVo(topic: TopicVO) =
        RandomizeWelbeTraVo(
            topic.contentId,
            min(topic.children.size, topic.getRandomize()!!)
        )

    // Looks up each id in order and applies the topic's lock rules to the found learning objects
    private fun resolveLearningObjects(topic: TopicVO, orderedIds: List<String>) =
        orderedIds.mapNotNullTo(mutableListOf<WelbeTraDetailVo>()) { id ->
            welbeTraList.find { it.contentId == id }
        }.onEach { welbeTraDetailVo ->
            when {
                // Ids missing from welbeTraList are dropped, and a repeated content id resolves to
                // its first match. Lock rules apply in order: a locked topic locks every item,
                // then with unlockStrategy off every item is unlocked, else only ids in
                // getLockedChildIds are locked.
                topic.isLocked -> welbeTraDetailVo.lockedState = true
                !topic.unlockStrategy -> welbeTraDetailVo.lockedState = false
                topic.getLockedChildIds().contains(welbeTraDetailVo.contentId) -> welbeTraDetailVo.lockedState =
                    true

                else -> welbeTraDetailVo.lockedState = false
            }
        }

    /**
     * Pairs the entity with its optional gamification data as the header row.
     */
    fun toContentData() = DrawerEntityDetail(
        entityVo!!, gamificationEntityVO
    )
}
