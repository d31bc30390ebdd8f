package app.receivers;

import a50.d_2;

import android.content.Context;

import com.caltavik.android.core.receivers.NetworkChangeReceiver;

import k80.a_2;

public final class NetworkChangeReceiverFactory implements d_2<NetworkChangeReceiver> {
    private final a_2<Context> contextProvider;

    public NetworkChangeReceiverFactory(a_2<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static NetworkChangeReceiverFactory create(a_2<Context> contextProvider) {
        return new NetworkChangeReceiverFactory(contextProvider);
    }

    /**
     * Static so a receiver can be built from a Context without a factory instance.
     */
    public static NetworkChangeReceiver newInstance(Context context) {
        return new NetworkChangeReceiver(context);
    }

    @Override
    public NetworkChangeReceiver get() {
        // Builds a new receiver on every call; nothing is cached here.
        return newInstance(contextProvider.get());
    }
}
