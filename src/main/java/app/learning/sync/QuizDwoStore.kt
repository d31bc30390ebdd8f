/*
 * Converts quiz JSON arrays into QuizDwo objects and persists them, with their options and option
 * images, through the MTDatabase DAOs. getKnownKeys names the JSON keys that carry quizzes, and
 * prepareItems parses the arrays under the keys it is given. emitItems writes each quiz's options
 * and then the quiz itself, signalling the emitter at the end. resolveItems rebuilds QuizDwo
 * objects from stored quiz and option rows. Parsing fills default map dimensions and attaches
 * parsed images to image-based options by position.
 */
package app.learning.sync

import android.database.SQLException
import app.jsonparse.BaseJsonParser
import app.media.parsing.WelbeTraTypeParser
import app.media.parsing.MediaParser
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.caltavik.android.database.MTDatabase
import com.caltavik.android.database.entities.content.quiz.Options
import com.caltavik.android.database.entities.media.MediaObj
import com.caltavik.android.database.enums.WelbeTraType
import com.caltavik.android.parser.dwo.content.QuizDwo
import timber.log.Timber
import io.reactivex.CompletableEmitter

class QuizDwoStore(
    private val database: MTDatabase,
    private val gson: Gson
) : BaseJsonParser<QuizDwo, String, QuizDwo>() {

    companion object {
        /**
         * These are the JSON keys whose arrays hold quizzes; the embedded keys are derived from
         * them.
         */
        private val QUIZ_TYPES =
            arrayListOf(
                "LO_MCQ_TXT",
                "LO_TEXT",
                "LO_MCQ_IMG",
                "LO_MCQPOLL",
                "LO_TRUEFALSE",
                "LO_HANGMAN",
                "LO_MCQTEXTPOLL",
                "LO_MIXMATCH",
                "LO_IMGMIXMATCH",
                "LO_MAP"
            )

        private const val DEFAULT_MAP_WIDTH = 555
        private const val DEFAULT_MAP_HEIGHT = 320

        /**
         * Built once, on first use; for example "LO_MAP" becomes "EMBEDDED_LO_MAP".
         */
        private val embeddedKeysLazy = lazy {
            QUIZ_TYPES.map { "EMBEDDED_$it" }
        }

        private fun getIds(): List<String> {
            return embeddedKeysLazy.value
        }
    }


    /**
     * Gson fills the plain fields first. For the image quiz types, each option's img and image are
     * then set from the raw JSON entry at the same index, so the JSON order and the parsed list
     * order must match. Any exception in that step is logged, and the quiz is still returned with
     * whatever was set so far.
     */
    private fun parseQuizzes(jsonArray: JsonArray): List<QuizDwo> =
        jsonArray.map { jsonElement ->
            // default json parsing
            val quiz = gson.fromJson(jsonElement.asJsonObject, QuizDwo::class.java)

            // A quiz without map dimensions gets 555 by 320.
            if (quiz.mapWidth == null) quiz.mapWidth = DEFAULT_MAP_WIDTH
            if (quiz.mapHeight == null) quiz.mapHeight = DEFAULT_MAP_HEIGHT
            // explicit parsing
            try {
                // Image mix match quiz
                if (WelbeTraTypeParser.parseWelbeTraType(json = jsonElement) == WelbeTraType.QUIZ_IMAGE_MIXMATCH) {
                    // A missing images list, or fewer JSON entries than options, throws here; the
                    // catch below logs it.
                    val optionsImgs = jsonElement.asJsonObject["images"].asJsonArray
                    quiz.images!!.forEachIndexed { i, options ->
                        MediaParser.parseMedia(optionsImgs[i].asJsonObject, "img", gson)?.let {
                            // The parsed Media stays on the option so emitItems can insert it.
                            // MediaObj records the image type, the media id and the title, or an
                            // empty string when there is no title.
                            options.img = it
                            options.image = MediaObj(WelbeTraType.IMAGE.id, it.id, it.title.orEmpty())
                        }
                    }
                }

                // Image MCQ quiz
                if (WelbeTraTypeParser.parseWelbeTraType(json = jsonElement) == WelbeTraType.QUIZ_IMAGE_MCQ) {
                    // Same as the mix-match case, but the images come from "options", keyed
                    // "image".
                    val images = jsonElement.asJsonObject["options"].asJsonArray
                    quiz.options!!.forEachIndexed { i, options ->
                        MediaParser.parseMedia(images[i].asJsonObject, "image", gson)?.let {
                            options.img = it
                            options.image = MediaObj(WelbeTraType.IMAGE.id, it.id, it.title.orEmpty())
                        }
                    }
                }

            } catch (e: Exception) {
                Timber.e(e, "Error occurred while fetching options")
            }
            quiz
        }

    /**
     * Each option is tagged with the quiz id and its index within its own list, and that index is
     * appended to idList. For example, two true/false objects followed by three options give
     * idList [0, 1, 0, 1, 2].
     */
    private fun saveOptions(quiz: QuizDwo, options: List<Options>, idList: ArrayList<Int>) {
        options.forEachIndexed { i, option ->
            option.updateIds(quiz.id, i)
            database.optionsDao().insertIds(option)
            idList.add(i)
        }
    }

    /**
     * Accepts only QuizDwo; anything else throws ClassNotFoundException naming this class and the
     * object.
     */
    override fun extractKey(pojo: Any): String {
        if (pojo is QuizDwo) {
            return pojo.id
        } else {
            throw ClassNotFoundException("${QuizDwoStore::class.java.name} class not found $pojo")
        }
    }

    /**
     * Ids with no stored quiz are simply missing from the first list, while the second list is
     * always every requested id. Only the listed fields and the stored options are restored.
     */
    override fun resolveItems(idSet: Set<String>): Pair<List<QuizDwo>, List<String>> {
        var quzDwoList =
            database.quizDao().getQuizzesByIds(idSet.toList()).orEmpty().map {
                QuizDwo(
                    id = it.id,
                    quesText = it.quesText,
                    numWrong = it.numWrong,
                    numLifelines = it.numLifelines,
                    editedMaxWrong = it.editedMaxWrong,
                    textHint = it.textHint,
                    options = database.optionsDao().getOptionsByQuizId(it.id),
                    answer = it.answer,
                    exactAnswer = it.exactAnswer,
                    isIncludeVariant = it.isIncludeVariant,
                    variantAnswers = it.variantAnswers,
                    accuracy = it.accuracy,
                    wrongAttemptPenalty = it.wrongAttemptPenalty,
                    shuffleList = it.shuffleList,
                    mapHeight = it.mapHeight,
                    mapWidth = it.mapWidth
                )
            }

        return Pair(quzDwoList.toList(), idSet.toList())
    }

    override fun List<String>.prepareItems(
        jsonObject: JsonObject
    ): List<QuizDwo> {

        // Each key must map to a JSON array here, or parsing throws. Quizzes are flattened in key
        // order.
        return this.map { key ->
            val jsonArray = jsonObject.getAsJsonArray(key)
            parseQuizzes(jsonArray)
        }.flatten()
    }

    /**
     * Plain keys come first, then their embedded forms: twenty keys in all.
     */
    override fun getKnownKeys(): List<String> {
        val knownKeys = arrayListOf<String>()
        knownKeys.addAll(QUIZ_TYPES)
        knownKeys.addAll(getIds())
        return knownKeys
    }

    /**
     * For each quiz, existing option rows are deleted first so options from an earlier sync do not
     * linger. True/false objects, options and images are then saved in that order, and the quiz is
     * built from the collected indexes. Only an SQLException reaches onError; other exceptions
     * leave this method. Quizzes written before a failure stay written.
     */
    override fun List<QuizDwo>.emitItems(
        emitter: CompletableEmitter
    ) {
        try {
            // save data
            this.forEach { quizDwo ->

                database.optionsDao().deleteOptions(quizDwo.id)

                // indexes of the saved options, used to build the quiz
                val idList = arrayListOf<Int>()
                quizDwo.trueFalseObjects?.let {
                    saveOptions(quizDwo, it, idList)
                }

                // Option images are inserted as Media before the option rows that point to them.
                quizDwo.options?.let { options ->
                    options.forEach {
                        it.img?.let { img ->
                            database.mediaDao().insertMedia(img)
                        }
                    }
                    saveOptions(quizDwo, options, idList)
                } ?: run {
                    Timber.d("No options for quiz %s", quizDwo.id)
                }

                quizDwo.images?.let { images ->
                    images.forEach {
                        // imgId is set before saveOptions, so the stored image option carries the
                        // media id.
                        it.img?.let { img ->
                            it.imgId = img.id
                            database.mediaDao().insertMedia(img)
                        }
                    }
                    saveOptions(quizDwo, images, idList)
                } ?: run {
                    Timber.d("No options for quiz %s", quizDwo.id)
                }

                // create the quiz using the option ids
                val quiz = quizDwo.getQuiz(idList)

                // save quiz in db
                database.quizDao().insertIds(quiz)
            }

            // Signalled once, after every quiz has been written.
            emitter.onComplete()
        } catch (e: SQLException) {
            emitter.onError(e)
        }
    }

    /**
     * The resolved pair is not used; only the QuizDwo instances found in pojos are returned, in
     * their original order.
     */
    override fun Pair<List<QuizDwo>, List<String>>.mergeResults(
        pojos: List<Any>
    ): List<QuizDwo> {
        return pojos.filterIsInstance<QuizDwo>()
    }
}
