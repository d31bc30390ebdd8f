/*
 * Builds ESignBottomSheetLauncher objects for a Dagger graph. get() resolves the single
 * LearnerRepository provider and passes it to the launcher constructor through newInstance.
 */
package com.caltavik.android.modules.entity.details;

import dagger.internal.Factory;

import app.di.base.LearnerRepository;

import javax.inject.Provider;

public final class EntityDetailsRepositoryFactory implements Factory<ESignBottomSheetLauncher> {
    private final Provider<LearnerRepository> repositoryProvider;

    public EntityDetailsRepositoryFactory(Provider<LearnerRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static EntityDetailsRepositoryFactory create(Provider<LearnerRepository> repositoryProvider) {
        return new EntityDetailsRepositoryFactory(repositoryProvider);
    }

    /**
     * Lets callers that already hold a LearnerRepository build a launcher directly. The parameter
     * named repositoryProvider is the repository itself.
     */
    public static ESignBottomSheetLauncher newInstance(LearnerRepository repositoryProvider) {
        return new ESignBottomSheetLauncher(repositoryProvider);
    }

    @Override
    public ESignBottomSheetLauncher get() {
        // Resolves the repository on each call, so every launcher is a new object.
        return newInstance(repositoryProvider.get());
    }
}
