/*
 * Drives FormViewModel with a fixed two-section form and reads the rows it emits, reduced to their
 * ids so that section headers and items appear together in order. form builds the view model from
 * an empty list and the Robolectric application, then sets sections s1 (item a filled, item b
 * unfilled) and s2 (item c unfilled). Each test changes one filter and then takes the first value
 * of the row flow. The section filter and the filled-only switch are exercised separately.
 */
package app.coaching.form3

import android.app.Application
import org.robolectric.RuntimeEnvironment
import com.caltavik.android.database.enums.FormItemState
import com.caltavik.android.database.enums.FormItemType
import com.caltavik.android.vos.coaching.FormItemVO
import com.caltavik.android.vos.coaching.Position
import com.caltavik.android.vos.coaching.SectionType
import com.caltavik.android.vos.coaching.SectionVo
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The reviewer's evaluation form shows its sections and items as rows, narrowed by the
 * section filter and by "filled only".
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FormViewModelTest {

    /**
     * Only id, sectionId and the fill state vary. filled and isFilled are both set from the same
     * argument, so an item reads as answered or not whichever flag the view model checks.
     */
    private fun item(id: String, sectionId: String, filled: Boolean) = FormItemVO(
        id = id, question = "Q $id", order = 1, maxScore = 10, low = null, high = null, description = null,
        optionsFromDb = emptyList(), reviewerEvaluationVo = null, draftReviewerEvaluationVo = null,
        ratingGuides = emptyList(), compulsory = false, remediations = null, allowRemediations = false,
        allowComments = false, allowNA = false, guidanceDesc = null, isScoringEnabled = false,
        remediationAdded = false, commentAdded = false, sectionId = sectionId, filled = filled,
        type = FormItemType.TEXT, na = false, state = FormItemState.IN_PROGRESS, answer = null, score = null,
        options = emptyList(), remediation = null, comment = null, isFilled = filled, selectedAnswer = null,
        selectedAnswerSet = null, showInfo = false, showScoreAndQuestionOnly = false, position = Position.MIDDLE
    )

    private fun section(id: String, order: Int, vararg items: FormItemVO) = SectionVo(
        id = id, name = "Section $id", order = order, formItemsFilledCount = 0, compulsory = false,
        score = null, maxScore = 10, sectionType = SectionType.NORMAL, items = items.toList()
    )

    /**
     * Starts a fresh collection on each call and keeps only the first emission. The checks
     * therefore depend on that value already reflecting the latest filter change.
     */
    private fun rows(viewModel: FormViewModel) = runBlocking { viewModel.getRowFlow().first() }.map { it.itemId }

    private fun form() = FormViewModel(emptyList(), RuntimeEnvironment.getApplication()).apply {
        setSections(
            listOf(
                section("s1", 1, item("a", "s1", filled = true), item("b", "s1", filled = false)),
                section("s2", 2, item("c", "s2", filled = false))
            ), false
        )
    }

    @Test
    fun sectionFilterKeepsOnlyTheChosenSections() {
        val viewModel = form()
        assertEquals(listOf("s1", "a", "b", "s2", "c"), rows(viewModel))

        // single() also asserts that the form offers exactly one filter. Selecting its value with
        // id 2 is what leaves only s2 and its item c.
        val sectionFilter = viewModel.getFilters().single()
        viewModel.applyFilters(
            listOf(sectionFilter.copy(selectedValues = sectionFilter.values.filter { it.id == 2 }.toMutableSet()))
        )
        assertEquals(listOf("s2", "c"), rows(viewModel))

        // An empty filter list shows every section again.
        viewModel.applyFilters(emptyList())
        assertEquals(listOf("s1", "a", "b", "s2", "c"), rows(viewModel))
    }

    @Test
    fun filledOnlyHidesUnansweredItemsAndEmptySections() {
        val viewModel = form()
        viewModel.updateFilledFilter(true)
        // Item b is dropped as unanswered. s2 disappears because its only item, c, is unfilled,
        // while s1 stays because a is filled.
        assertEquals(listOf("s1", "a"), rows(viewModel))

        viewModel.updateFilledFilter(false)
        assertEquals(listOf("s1", "a", "b", "s2", "c"), rows(viewModel))
    }
}
