/*
 * Dagger factory that assembles an HttpClients from two OkHttpClient providers, asking each
 * provider for a client on every get() call and passing them to the HttpClients constructor as
 * first and second client.
 */
package app.api;

import okhttp3.OkHttpClient;

public final class DualClientFactory implements dagger.internal.Factory<HttpClients> {
  private final javax.inject.Provider<OkHttpClient> clientProvider;

  private final javax.inject.Provider<OkHttpClient> secondClientProvider;

  public DualClientFactory(javax.inject.Provider<OkHttpClient> clientProvider,
      javax.inject.Provider<OkHttpClient> secondClientProvider) {
    this.clientProvider = clientProvider;
    this.secondClientProvider = secondClientProvider;
  }

  public static DualClientFactory create(javax.inject.Provider<OkHttpClient> clientProvider,
      javax.inject.Provider<OkHttpClient> secondClientProvider) {
    return new DualClientFactory(clientProvider, secondClientProvider);
  }

  public static HttpClients newInstance(OkHttpClient client, OkHttpClient secondClient) {
    return new HttpClients(client, secondClient);
  }

  @Override
  public HttpClients get() {
    // Argument order matters: clientProvider's client goes first and secondClientProvider's
    // second, so swapping the providers in create() swaps the clients inside HttpClients.
    return newInstance(clientProvider.get(), secondClientProvider.get());
  }
}
