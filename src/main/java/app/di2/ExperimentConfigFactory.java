/*
 * Provides the QuaraNexBase produced by createMediaBundle on AppModule's Companion, refusing a
 * null result with a NullPointerException.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.quaranex.QuaraNexBase;

public final class ExperimentConfigFactory implements Factory<QuaraNexBase> {

    /**
     * Built on the first create() call, giving every caller the same stateless factory.
     */
    private static final class InstanceHolder {
        private static final ExperimentConfigFactory instance = new ExperimentConfigFactory();
    }

    public static ExperimentConfigFactory create() {
        return InstanceHolder.instance;
    }

    public static QuaraNexBase provideExperimentConfig() {
        return Preconditions.checkNotNullFromProvides(AppModule.Companion.createMediaBundle());
    }

    @Override
    public QuaraNexBase get() {
        return provideExperimentConfig();
    }
}
