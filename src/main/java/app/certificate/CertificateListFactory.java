/*
 * Supplies CertificateNavigatorImpl objects: create() returns one shared factory from a holder
 * class the JVM initialises on first use, and get() or newInstance() builds a new navigator on
 * every call.
 */
package app.certificate;

import dagger.internal.Factory;

public final class CertificateListFactory implements Factory<CertificateNavigatorImpl> {
    public static CertificateListFactory create() {
        return SingletonHolder.getInstance();
    }

    public static CertificateNavigatorImpl newInstance() {
        return new CertificateNavigatorImpl();
    }

    @Override
    public CertificateNavigatorImpl get() {
        return newInstance();
    }

    private static final class SingletonHolder {
        private static final CertificateListFactory INSTANCE = new CertificateListFactory();

        static CertificateListFactory getInstance() {
            return INSTANCE;
        }
    }
}
