package app.di2;

import a50.d_2;
import a50.h_2;
import com.caltavik.felix.quaranex.model.QuaraNexModel;

/**
 * Stateless, so create() shares one instance. The JVM builds it lazily on first access to
 * InstanceHolder.
 */
public final class QuaraNexModelFactory implements d_2<QuaraNexModel> {

    private static final class InstanceHolder {
        private static final QuaraNexModelFactory instance = new QuaraNexModelFactory();
    }

    public static QuaraNexModelFactory create() {
        return InstanceHolder.instance;
    }

    public static QuaraNexModel provideQuaraNexModel() {
        return h_2.e(AppModule.provideQuaraNexModel());
    }

    @Override
    public QuaraNexModel get() {
        return provideQuaraNexModel();
    }
}
