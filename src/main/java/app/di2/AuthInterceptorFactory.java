/*
 * Turns an AuthInterceptor into the TokenAuthInterceptor binding by passing it to
 * NetworkModule2.bindTokenAuthInterceptor. get() first asks interceptorProvider for an
 * AuthInterceptor, then hands it and the stored module to the static provideAuthInterceptor, so
 * nothing is cached here.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.api.AuthInterceptor;
import app.auth.TokenAuthInterceptor;
import javax.inject.Provider;

public final class AuthInterceptorFactory implements Factory<TokenAuthInterceptor> {
    private final Provider<AuthInterceptor> interceptorProvider;
    private final NetworkModule2 module;

    public AuthInterceptorFactory(NetworkModule2 networkModule2, Provider<AuthInterceptor> provider) {
        this.module = networkModule2;
        this.interceptorProvider = provider;
    }

    public static AuthInterceptorFactory create(NetworkModule2 networkModule2, Provider<AuthInterceptor> provider) {
        return new AuthInterceptorFactory(networkModule2, provider);
    }

    /**
     * Callable without an instance; a null from the module becomes a NullPointerException instead
     * of a null binding.
     */
    public static TokenAuthInterceptor provideAuthInterceptor(NetworkModule2 networkModule2, AuthInterceptor authInterceptor) {
        return Preconditions.checkNotNullFromProvides(networkModule2.bindTokenAuthInterceptor(authInterceptor));
    }

    @Override
    public TokenAuthInterceptor get() {
        return provideAuthInterceptor(this.module, this.interceptorProvider.get());
    }
}
