/*
 * Gives quiz and survey items numbered titles from formatted string resources, and fills in empty
 * topic titles by position. Both methods set titles on the given objects and return them in the
 * same order.
 */
package app.util

import android.text.TextUtils
import app.util2.ResourceProvider
import com.caltavik.android.datasource.R
import com.caltavik.android.vos.content.TopicVO
import com.caltavik.android.vos.content.learningobjects.WelbeTraVo

class WelbeTraTitler(private val resourceHelper: ResourceProvider) :
    WelbeTraProcessor {

    override fun assignTitles(welbeTraList: List<WelbeTraVo>): List<WelbeTraVo> {
        // The counters restart at 1 on each call and advance separately. For example, quiz,
        // survey, quiz gives question 1, survey 1, question 2. An item that is both quiz and
        // survey ends with the survey title, and both counters advance.
        var questionCount = 1
        var surveyCount = 1
        return welbeTraList.map { lObj ->
            if (lObj.isQuiz()) {
                lObj.title = resourceHelper.getFormattedString(
                    R.string.question_title,
                    questionCount++,
                )
            }
            if (lObj.isSurvey()) {
                lObj.title = resourceHelper.getFormattedString(
                    R.string.survey_title,
                    surveyCount++,
                )
            }
            lObj
        }
    }

    fun assignTopicTitles(topicList: List<TopicVO>): List<TopicVO> {
        // Only empty or null titles are replaced, with the list index plus one, so an untitled
        // topic at index 2 becomes 3 even when earlier topics already have titles.
        return topicList.mapIndexed{ index, topicVO ->
            if (TextUtils.isEmpty(topicVO.title)) {
                topicVO.title = resourceHelper.getFormattedString(R.string.topic_title, index + 1)
            }
            topicVO
        }

    }
}
