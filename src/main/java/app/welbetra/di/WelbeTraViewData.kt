/*
 * Holds the data a view needs: visible items, items grouped by topic key, the original list and
 * the topics.
 */
package app.welbetra.di

import com.caltavik.android.vos.content.TopicVO
import com.caltavik.android.vos.content.learningobjects.BaseWelbeTraVo

data class WelbeTraViewData(
    val isAllowedDownloadable: Boolean,
    val learningObjects: List<BaseWelbeTraVo>,
    val topicVsLearningObjects: Map<String, List<BaseWelbeTraVo>>,
    val originalLearningObjects: List<BaseWelbeTraVo>,
    private val topics: List<TopicVO>
)
