package app.di2;

import a50.d_2;
import a50.h_2;
import com.caltavik.felix.readiness.models.CertificationModel;

/**
 * Stateless, so create() returns one shared instance. The JVM initializes it lazily and
 * thread-safely through InstanceHolder.
 */
public final class CertificationModelFactory implements d_2<CertificationModel> {

    private static final class InstanceHolder {
        private static final CertificationModelFactory instance = new CertificationModelFactory();
    }

    public static CertificationModelFactory create() {
        return InstanceHolder.instance;
    }

    public static CertificationModel provideCertificationModel() {
        return h_2.e(AppModule.provideCertificationModel());
    }

    @Override
    public CertificationModel get() {
        return provideCertificationModel();
    }
}
