package app.welbetra.di

import com.caltavik.android.vos.content.TopicVO
import com.caltavik.android.vos.content.learningobjects.BaseWelbeTraVo

/**
 * topics is private, yet it still counts in equals, hashCode and copy.
 */
data class WelbeTraViewData(
    val hasDownloadableContent: Boolean,
    val currentList: List<BaseWelbeTraVo>,
    val topicVsLearningObjects: Map<String, List<BaseWelbeTraVo>>,
    val learningObjects: List<BaseWelbeTraVo>,
    private val topics: List<TopicVO>
)
