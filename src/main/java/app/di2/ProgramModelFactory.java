package app.di2;

import a50.d_2;
import a50.h_2;
import com.caltavik.felix.readiness.models.ProgramModel;

/**
 * Stateless, so create() shares one instance, built lazily and thread-safely by the InstanceHolder
 * idiom. It delegates to ProgramModule.
 */
public final class ProgramModelFactory implements d_2<ProgramModel> {

    private static final class InstanceHolder {
        private static final ProgramModelFactory instance = new ProgramModelFactory();
    }

    public static ProgramModelFactory create() {
        return InstanceHolder.instance;
    }

    public static ProgramModel provideProgramModel() {
        return h_2.e(ProgramModule.provideProgramModel());
    }

    @Override
    public ProgramModel get() {
        return provideProgramModel();
    }
}
