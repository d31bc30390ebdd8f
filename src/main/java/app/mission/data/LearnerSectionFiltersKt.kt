package app.mission.data

import com.caltavik.android.vos.coaching.Expandable
import com.caltavik.android.vos.coaching.SectionType
import com.caltavik.android.vos.coaching.learnerform.LearnerFormItemVO
import com.caltavik.android.vos.coaching.learnerform.LearnerSectionVo

/** Drops the overall section unless at least one of its items is filled. */
val List<Expandable<String>?>.filledSections: List<Expandable<String>>
    get() = toList()
        .map { it as LearnerSectionVo }
        .filter { section ->
            section.sectionType != SectionType.OVERALL ||
                section.items.map { it as LearnerFormItemVO }.any { it.isFilled }
        }
