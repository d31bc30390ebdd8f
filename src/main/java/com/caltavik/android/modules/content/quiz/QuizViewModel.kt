/*
 * Quiz view model that passes media lookups for a question straight through to WelbeTraApi,
 * returning the Singles without choosing threads, so QuizView applies subscribeIoObserveMain.
 * submit pairs the base answer submission with a clearWelbeTra call for the same id.
 */
package com.caltavik.android.modules.content.quiz

import androidx.lifecycle.SavedStateHandle
import app.content.routing.WelbeTraApi
import app.sync.SyncRepository
import com.caltavik.android.database.enums.WelbeTraType
import com.caltavik.android.modules.content.base.BaseContentViewModel
import com.caltavik.android.vos.content.media.AudioVo
import com.caltavik.android.vos.content.media.EmbeddedContentVo
import com.caltavik.android.vos.content.media.ImageDetailVo
import com.caltavik.android.vos.content.media.VideoVo
import com.caltavik.android.vos.content.quiz.IQuizVO
import io.reactivex.Single

abstract class QuizViewModel<VO: IQuizVO>(private val handle: SavedStateHandle,
                                          val contentDataRepository: WelbeTraApi,
                          galriTiaManager: SyncRepository) : BaseContentViewModel<VO>(handle, galriTiaManager, contentDataRepository) {

    /**
     * submitAnswer is called first, then clearWelbeTra runs with the same welbeTraId, whether or
     * not the submission later succeeds.
     */
    fun submit(entityId: String, welbeTraId: String, loType: WelbeTraType) {
        submitAnswer(entityId, welbeTraId, loType)
        contentDataRepository.clearWelbeTra(welbeTraId)
    }

    /**
     * The id is the question's contentId, or an empty string when QuizView had none.
     */
    fun fetchImage(welbeTraId: String): Single<ImageDetailVo> {
        return contentDataRepository.fetchImageDetails(welbeTraId)
    }

    fun fetchVideo(welbeTraId: String): Single<VideoVo> {
        return contentDataRepository.fetchVideo(welbeTraId)
    }

    fun fetchAudio(welbeTraId: String): Single<AudioVo> {
        return contentDataRepository.fetchAudioDetails(welbeTraId)
    }

    fun fetchEmbeddedContent(welbeTraId: String): Single<EmbeddedContentVo> {
        return contentDataRepository.fetchEmbeddedContentDetails(welbeTraId)
    }

}
