/*
 * Assigns viewModelFactory on an InAppWebviewFragment that is already built, since its constructor
 * does not receive that factory.
 */
package com.caltavik.android.modules.webview;

public final class InAppWebviewFragmentInjector {
    public static void injectViewModelFactory(InAppWebviewFragment instance, InAppWebviewFragmentViewModel.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
