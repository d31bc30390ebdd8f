package app.dashboard4

import app.content.store.ContentStore
import app.flow.util.MutableStateHolder
import binding.LearnerFormEditBottomBinding
import com.caltavik.felix.widget.beans.dashboard.ComponentAction
import components.Component
import course.CourseInfo
import featureflags.FeatureFlags
import flags.KeyedFeatureFlag
import handles.ContentHandle
import search.SearchSource
import state.StateList
import streams.EventStream
import theme.ThemeConfig

/**
 * Services a dashboard reads. Every implementation must supply each member, so adding one here
 * breaks every implementer until it does.
 */
interface DashboardDependencies {
    fun getComponent(feature: String): Component
    val profile: ContentStore
    val components: StateList<KeyedFeatureFlag>
    val featureFlags: FeatureFlags
    val availability: MutableStateHolder<Boolean>
    val appConfig: LearnerFormEditBottomBinding
    val courseInfo: CourseInfo
    val routing: ContentHandle
    val search: SearchSource
    val actions: EventStream<ComponentAction>

    fun setScale(key: String, scale: Float)

    val theme: ThemeConfig
}
