/*
 * Stores a ReviewerEvaluationVo as Gson JSON and reads it back, letting null pass through in both
 * directions.
 */
package app.converters

import androidx.room.ProvidedTypeConverter
import androidx.room.TypeConverter
import app.json.GsonProvider
import com.google.gson.Gson
import com.caltavik.android.parser.dwo.coaching.session.ReviewerEvaluationVo

@ProvidedTypeConverter
class ReviewerEvaluationVoConverter {
    val gson: Gson by lazy { GsonProvider.getInstance().gson }

    @TypeConverter
    fun parseReviewerEvaluationVo(reviewerEvaluationJsonString: String?): ReviewerEvaluationVo? {
        // Gson returns null for null or empty input, so a missing column gives a null evaluation.
        return gson.fromJson(
            reviewerEvaluationJsonString,
            ReviewerEvaluationVo::class.java
        )
    }

    @TypeConverter
    fun encodeReviewerEvaluationVo(reviewerEvaluation: ReviewerEvaluationVo?): String {
        // A null evaluation is written as the text "null", which the parser reads back as null.
        return gson.toJson(reviewerEvaluation, ReviewerEvaluationVo::class.java)
    }
}
