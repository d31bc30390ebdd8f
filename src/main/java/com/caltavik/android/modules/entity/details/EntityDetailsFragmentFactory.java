/*
 * Builds EntityDetailsFragment objects for a Dagger graph from five providers. These cover the
 * view-model factory, EntityDetailsNavigator, a same-named factory class from the parent entity
 * package, ListLayoutHolder and NetworkChangeReceiver. Each get() resolves all five and forwards
 * them through newInstance to the fragment constructor, so every call yields a new fragment.
 */
package com.caltavik.android.modules.entity.details;

import dagger.internal.Factory;

import com.caltavik.android.core.receivers.NetworkChangeReceiver;

import entity.ListLayoutHolder;

import javax.inject.Provider;

public final class EntityDetailsFragmentFactory implements Factory<EntityDetailsFragment> {
    private final Provider<EntityDetailsFragmentViewModel.Factory> detailsViewModelProvider;

    private final Provider<EntityDetailsNavigator> sharedViewModelProvider;

    /**
     * The fully qualified name is needed because this class already uses the simple name
     * EntityDetailsFragmentFactory, and the parent-package type with that name is a separate
     * class.
     */
    private final Provider<com.caltavik.android.modules.entity.EntityDetailsFragmentFactory> entityProvider;

    private final Provider<ListLayoutHolder> eSignProvider;

    private final Provider<NetworkChangeReceiver> networkReceiverProvider;

    /**
     * Only stores the providers. The field names sharedViewModelProvider and eSignProvider hold
     * the navigator and ListLayoutHolder providers.
     */
    public EntityDetailsFragmentFactory(
            Provider<EntityDetailsFragmentViewModel.Factory> detailsViewModelProvider,
            Provider<EntityDetailsNavigator> sharedViewModelProvider,
            Provider<com.caltavik.android.modules.entity.EntityDetailsFragmentFactory> entityProvider,
            Provider<ListLayoutHolder> eSignProvider,
            Provider<NetworkChangeReceiver> networkReceiverProvider) {
        this.detailsViewModelProvider = detailsViewModelProvider;
        this.sharedViewModelProvider = sharedViewModelProvider;
        this.entityProvider = entityProvider;
        this.eSignProvider = eSignProvider;
        this.networkReceiverProvider = networkReceiverProvider;
    }

    public static EntityDetailsFragmentFactory create(
            Provider<EntityDetailsFragmentViewModel.Factory> detailsViewModelProvider,
            Provider<EntityDetailsNavigator> sharedViewModelProvider,
            Provider<com.caltavik.android.modules.entity.EntityDetailsFragmentFactory> entityProvider,
            Provider<ListLayoutHolder> eSignProvider,
            Provider<NetworkChangeReceiver> networkReceiverProvider) {
        return new EntityDetailsFragmentFactory(
                detailsViewModelProvider,
                sharedViewModelProvider,
                entityProvider,
                eSignProvider,
                networkReceiverProvider);
    }

    /**
     * The order must follow the EntityDetailsFragment constructor: view-model factory, navigator,
     * parent-package factory, list layout holder, then network receiver. The parameter names do
     * not describe the values they hold.
     */
    public static EntityDetailsFragment newInstance(
            EntityDetailsFragmentViewModel.Factory factory,
            EntityDetailsNavigator navigator,

            com.caltavik.android.modules.entity.EntityDetailsFragmentFactory detailsViewModel,
            ListLayoutHolder eSignProvider,

            NetworkChangeReceiver entityProvider) {
        return new EntityDetailsFragment(factory,navigator,detailsViewModel,eSignProvider,entityProvider);
    }

    @Override
    public EntityDetailsFragment get() {
        // Resolves the providers in constructor order, once per fragment.
        return newInstance(
                detailsViewModelProvider.get(),
                sharedViewModelProvider.get(),
                entityProvider.get(),
                eSignProvider.get(),
                networkReceiverProvider.get());
    }
}
