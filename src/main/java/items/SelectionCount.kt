package items

import com.harley_davidson.hdu.R
import com.caltavik.android.vos.content.TopicVO
import com.caltavik.android.vos.content.learningobjects.BaseWelbeTraVo
import ui.recycler.LayoutRowAdapter

/**
 * The learning-object list's row for a topic header: the rows that are neither learning objects
 * nor the randomize message. A click on it reaches the view model, which expands or collapses the
 * topic.
 */
class SelectionCount : LayoutRowAdapter<String, BaseWelbeTraVo>(R.layout.topic_row_item, TopicVO::class)
