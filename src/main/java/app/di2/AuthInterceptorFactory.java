package app.di2;

import a50.d_2;
import a50.h_2;
import app.api.AuthInterceptor;
import auth.TokenAuthInterceptor;
import k80.a_2;

/**
 * Hands back a TokenAuthInterceptor from NetworkModule2.bindTokenAuthInterceptor, given the
 * AuthInterceptor that interceptorProvider yields.
 */
public final class AuthInterceptorFactory implements d_2<TokenAuthInterceptor> {
    private final a_2<AuthInterceptor> interceptorProvider;
    private final NetworkModule2 module;

    public AuthInterceptorFactory(NetworkModule2 networkModule2, a_2<AuthInterceptor> provider) {
        this.module = networkModule2;
        this.interceptorProvider = provider;
    }

    public static AuthInterceptorFactory create(NetworkModule2 networkModule2, a_2<AuthInterceptor> provider) {
        return new AuthInterceptorFactory(networkModule2, provider);
    }

    public static TokenAuthInterceptor provideAuthInterceptor(NetworkModule2 networkModule2, AuthInterceptor authInterceptor) {
        return h_2.e(networkModule2.bindTokenAuthInterceptor(authInterceptor));
    }

    @Override
    public TokenAuthInterceptor get() {
        // The AuthInterceptor is resolved on each call. Nothing besides the module and provider is
        // stored.
        return provideAuthInterceptor(this.module, this.interceptorProvider.get());
    }
}
