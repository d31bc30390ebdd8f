package app.di.quiz

import com.caltavik.android.modules.content.base.ContentState
import com.caltavik.android.vos.content.quiz.IContentVO

/**
 * The scored state of one quiz answer, as the quiz's progress pipeline hands it on.
 */
abstract class BaseWrapper<VO : IContentVO> : ContentState<VO>
