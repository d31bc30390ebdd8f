package app.di2;

import a50.d_2;
import a50.h_2;
import app.quaranex.QuaraNexBase;

/**
 * Stateless, so create() shares one instance. The JVM builds it lazily and thread-safely when
 * InstanceHolder is first initialized.
 */
public final class ExperimentConfigFactory implements d_2<QuaraNexBase> {

    private static final class InstanceHolder {
        private static final ExperimentConfigFactory instance = new ExperimentConfigFactory();
    }

    public static ExperimentConfigFactory create() {
        return InstanceHolder.instance;
    }

    public static QuaraNexBase provideExperimentConfig() {
        return h_2.e(AppModule.Companion.provideAssetModel());
    }

    @Override
    public QuaraNexBase get() {
        return provideExperimentConfig();
    }
}
