/*
 * Builds an OfflineAssetConfirmation for dependency injection. The three providers are stored at
 * construction and resolved only inside get(), which passes their values to newInstance in
 * constructor order. Every get() call creates a new OfflineAssetConfirmation.
 */
package app.binding.offline;

import dagger.internal.Factory;
import com.caltavik.android.core.receivers.NetworkChangeReceiver;
import com.caltavik.android.modules.asset.AssetHelper;
import com.caltavik.android.modules.asset.save.SaveOfflineAssetConfirmationViewModel;
import javax.inject.Provider;

public final class SaveOfflineAssetViewModelFactory implements Factory<OfflineAssetConfirmation> {
	/**
	 * Resolved once per get(). The factory keeps no result, so each call asks every provider
	 * again.
	 */
	private final Provider<SaveOfflineAssetConfirmationViewModel.Factory> assistedFactoryProvider;

	private final Provider<AssetHelper> assetHelperProvider;

	private final Provider<NetworkChangeReceiver> receiverProvider;

	public SaveOfflineAssetViewModelFactory(Provider<SaveOfflineAssetConfirmationViewModel.Factory> assistedFactoryProvider,
											Provider<AssetHelper> assetHelperProvider,
											Provider<NetworkChangeReceiver> receiverProvider) {
		this.assistedFactoryProvider = assistedFactoryProvider;
		this.assetHelperProvider = assetHelperProvider;
		this.receiverProvider = receiverProvider;
	}

	public static SaveOfflineAssetViewModelFactory create(Provider<SaveOfflineAssetConfirmationViewModel.Factory> assistedFactoryProvider,
														  Provider<AssetHelper> assetHelperProvider,
														  Provider<NetworkChangeReceiver> receiverProvider) {
		return new SaveOfflineAssetViewModelFactory(assistedFactoryProvider, assetHelperProvider, receiverProvider);
	}

	/**
	 * Static path that skips the providers, for callers that already hold the three dependencies.
	 * The argument order (assisted factory, asset helper, network change receiver) must match the
	 * OfflineAssetConfirmation constructor.
	 */
	public static OfflineAssetConfirmation newInstance(SaveOfflineAssetConfirmationViewModel.Factory assistedFactory,
													   AssetHelper assetHelper,
													   NetworkChangeReceiver networkChangeReceiver) {
		return new OfflineAssetConfirmation(assistedFactory, assetHelper, networkChangeReceiver);
	}

	@Override
	public OfflineAssetConfirmation get() {
		return newInstance(
				assistedFactoryProvider.get(), assetHelperProvider.get(), receiverProvider.get());
	}
}
