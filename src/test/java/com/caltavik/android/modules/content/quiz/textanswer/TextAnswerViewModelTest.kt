package com.caltavik.android.modules.content.quiz.textanswer

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import app.content.routing.RoutingContentRepository
import app.content.routing.WelbeTraApi
import app.contentplayer.ContentPlayerState
import app.sync.SyncRepository
import com.caltavik.android.vos.content.quiz.TextAnswerVO
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

/**
 * A learner types the answer to a text question; a blank answer, or a wrong answer given
 * before, is refused with its validation error before anything is scored.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TextAnswerViewModelTest {

    // Neither check reaches the repository or the sync, so any call on them fails the test.
    private inline fun <reified T> untouched(): T = Proxy.newProxyInstance(
        T::class.java.classLoader, arrayOf(T::class.java)
    ) { _, method, _ -> throw AssertionError("unexpected call ${method.name}") } as T

    private fun viewModel(): TextAnswerViewModel {
        val api = untouched<WelbeTraApi>()
        return TextAnswerViewModel(SavedStateHandle(), RoutingContentRepository(api, api), untouched<SyncRepository>())
            .apply { contentDataProvider = ContentPlayerState() }
    }

    private fun answer(wrongAttempts: List<String>) = TextAnswerVO(
        "lo-1", "entity-1", 10, null, null, null, wrongAttempts, null, null, "paris", false, null, 100,
        0, 3, 3, 1, "Capital of France?", null, null, null, null
    )

    @Test
    fun blankOrRepeatedWrongAnswerIsRefused() {
        val vm = viewModel()
        val errors = vm.getValidationSubject().test()

        vm.submitAnswer("   ")
        vm.textAnswerLiveData.value = answer(listOf("rome"))
        vm.submitAnswer("rome")

        errors.assertValues(
            TextAnswerViewModel.ValidationError.EMPTY_ANSWER,
            TextAnswerViewModel.ValidationError.SAME_ANSWER
        )
        assertEquals(listOf("rome"), vm.textAnswerLiveData.value?.wrongAttempts)
    }
}
