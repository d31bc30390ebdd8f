/*
 * Adapts feedback.FeedbackViewModelProvider to SendFeedbackFragmentViewModel.Factory:
 * createViewModel hands its SavedStateHandle to the provider's createViewModel and returns the
 * result as is.
 */
package com.caltavik.android.modules.profile.feedback;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import feedback.FeedbackViewModelProvider;

public final class SendFeedbackViewModelFactory implements SendFeedbackFragmentViewModel.Factory {
    private final FeedbackViewModelProvider factory;

    SendFeedbackViewModelFactory(FeedbackViewModelProvider factory) {
        this.factory = factory;
    }

    public static Provider<SendFeedbackFragmentViewModel.Factory> create(FeedbackViewModelProvider factory) {
        // InstanceFactory yields this single adapter on every get(), so the wrapped provider is
        // shared.
        return InstanceFactory.create(new SendFeedbackViewModelFactory(factory));
    }

    @Override
    public SendFeedbackFragmentViewModel createViewModel(SavedStateHandle owner) {
        return factory.createViewModel(owner);
    }
}
