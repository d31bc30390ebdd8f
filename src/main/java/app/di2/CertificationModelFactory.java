/*
 * Supplies the CertificationModel built by AppModule.provideCertificationModel. get() calls the
 * module on every request, and a null result raises a NullPointerException.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.caltavik.felix.readiness.models.CertificationModel;

public final class CertificationModelFactory implements Factory<CertificationModel> {

    /**
     * The nested holder defers creating the single factory until create() is first called.
     */
    private static final class InstanceHolder {
        private static final CertificationModelFactory instance = new CertificationModelFactory();
    }

    public static CertificationModelFactory create() {
        return InstanceHolder.instance;
    }

    public static CertificationModel provideCertificationModel() {
        return Preconditions.checkNotNullFromProvides(AppModule.provideCertificationModel());
    }

    @Override
    public CertificationModel get() {
        return provideCertificationModel();
    }
}
