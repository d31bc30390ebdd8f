package app.auth

import okhttp3.Interceptor

/**
 * The interceptor that signs the REST client's requests with the learner's tokens and renews them
 * (app.api.AuthInterceptor); NetworkModule adds it to the authenticated OkHttp client only.
 */
interface TokenAuthInterceptor : Interceptor
