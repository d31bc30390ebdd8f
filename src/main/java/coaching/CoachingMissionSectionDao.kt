/*
 * Data access for coaching mission sections, by a list of section ids, either as a stream of
 * section objects or as a one-time list of entities.
 */
package coaching

import basedao.BaseDao
import com.caltavik.android.database.entities.coaching.nodes.section.CoachingMissionSection
import com.caltavik.android.vos.coaching.SectionDO
import io.reactivex.Flowable

interface CoachingMissionSectionDao : BaseDao<CoachingMissionSection> {
    fun observeSections(sectionIds: List<String>): Flowable<List<SectionDO>>
    fun getSections(sectionIds: List<String>): List<CoachingMissionSection>
}
