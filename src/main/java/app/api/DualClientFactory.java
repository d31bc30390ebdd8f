package app.api;

import okhttp3.OkHttpClient;

/**
 * Both providers have the same type, so swapping the arguments still compiles but swaps which
 * client HttpClients receives first.
 */
public final class DualClientFactory implements a50.d_2<HttpClients> {
  private final k80.a_2<OkHttpClient> clientProvider;

  private final k80.a_2<OkHttpClient> secondClientProvider;

  public DualClientFactory(k80.a_2<OkHttpClient> clientProvider,
      k80.a_2<OkHttpClient> secondClientProvider) {
    this.clientProvider = clientProvider;
    this.secondClientProvider = secondClientProvider;
  }

  public static DualClientFactory create(k80.a_2<OkHttpClient> clientProvider,
      k80.a_2<OkHttpClient> secondClientProvider) {
    return new DualClientFactory(clientProvider, secondClientProvider);
  }

  public static HttpClients newInstance(OkHttpClient client, OkHttpClient secondClient) {
    return new HttpClients(client, secondClient);
  }

  @Override
  public HttpClients get() {
    return newInstance(clientProvider.get(), secondClientProvider.get());
  }
}
