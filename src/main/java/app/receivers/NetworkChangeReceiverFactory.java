/*
 * Supplies NetworkChangeReceiver objects: the factory keeps only a Context provider, and each
 * get() call reads it and constructs a new receiver through newInstance, which can also be called
 * directly with a Context.
 */
package app.receivers;

import dagger.internal.Factory;

import android.content.Context;

import com.caltavik.android.core.receivers.NetworkChangeReceiver;

import javax.inject.Provider;

public final class NetworkChangeReceiverFactory implements Factory<NetworkChangeReceiver> {
    private final Provider<Context> contextProvider;

    public NetworkChangeReceiverFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static NetworkChangeReceiverFactory create(Provider<Context> contextProvider) {
        return new NetworkChangeReceiverFactory(contextProvider);
    }

    public static NetworkChangeReceiver newInstance(Context context) {
        return new NetworkChangeReceiver(context);
    }

    @Override
    public NetworkChangeReceiver get() {
        return newInstance(contextProvider.get());
    }
}
