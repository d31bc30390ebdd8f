/*
 * Supplies the ProgramModel that ProgramModule.provideProgramModel builds, whereas the sibling
 * model factories draw on AppModule. A null result raises a NullPointerException.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.caltavik.felix.readiness.models.ProgramModel;

public final class ProgramModelFactory implements Factory<ProgramModel> {

    /**
     * Initialized on the first create() call, so all callers share one lazily built factory.
     */
    private static final class InstanceHolder {
        private static final ProgramModelFactory instance = new ProgramModelFactory();
    }

    public static ProgramModelFactory create() {
        return InstanceHolder.instance;
    }

    public static ProgramModel provideProgramModel() {
        return Preconditions.checkNotNullFromProvides(ProgramModule.provideProgramModel());
    }

    @Override
    public ProgramModel get() {
        return provideProgramModel();
    }
}
