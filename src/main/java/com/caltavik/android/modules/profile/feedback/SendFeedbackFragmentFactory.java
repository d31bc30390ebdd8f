/*
 * Creates SendFeedbackFragment for Dagger from a SendFeedbackFragmentViewModel.Factory provider
 * and a FeedbackNavigation provider. Both are resolved on each get() and passed to the fragment
 * constructor through newInstance.
 */
package com.caltavik.android.modules.profile.feedback;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.feedback2.FeedbackNavigation;

public final class SendFeedbackFragmentFactory implements Factory<SendFeedbackFragment> {
    private final Provider<SendFeedbackFragmentViewModel.Factory> viewModelFactory;

    /**
     * Supplies the FeedbackNavigation that becomes the fragment's second constructor argument.
     */
    private final Provider<FeedbackNavigation> sender;

    public SendFeedbackFragmentFactory(
            Provider<SendFeedbackFragmentViewModel.Factory> viewModelFactory,
            Provider<FeedbackNavigation> sender) {
        this.viewModelFactory = viewModelFactory;
        this.sender = sender;
    }

    public static SendFeedbackFragmentFactory create(
            Provider<SendFeedbackFragmentViewModel.Factory> viewModelFactory,
            Provider<FeedbackNavigation> sender) {
        return new SendFeedbackFragmentFactory(viewModelFactory, sender);
    }

    /**
     * Static construction path for callers that already hold both resolved dependencies.
     */
    public static SendFeedbackFragment newInstance(SendFeedbackFragmentViewModel.Factory viewModelFactory,
                                                   FeedbackNavigation sender) {
        return new SendFeedbackFragment(viewModelFactory, sender);
    }

    @Override
    public SendFeedbackFragment get() {
        // The view-model factory is resolved before the navigation object.
        return newInstance(viewModelFactory.get(), sender.get());
    }
}
