/*
 * Supplies the QuaraNexModel from AppModule.provideQuaraNexModel. get() asks the module on every
 * call, and a null result raises a NullPointerException.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.caltavik.felix.quaranex.model.QuaraNexModel;

public final class QuaraNexModelFactory implements Factory<QuaraNexModel> {

    /**
     * Deferred until create() runs, giving one shared stateless factory.
     */
    private static final class InstanceHolder {
        private static final QuaraNexModelFactory instance = new QuaraNexModelFactory();
    }

    public static QuaraNexModelFactory create() {
        return InstanceHolder.instance;
    }

    public static QuaraNexModel provideQuaraNexModel() {
        return Preconditions.checkNotNullFromProvides(AppModule.provideQuaraNexModel());
    }

    @Override
    public QuaraNexModel get() {
        return provideQuaraNexModel();
    }
}
