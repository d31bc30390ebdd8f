/*
 * Declares the Dagger Android injector for SupportedDocumentActivity, with a nested Factory type
 * that creates injector instances.
 */
package app.injector;

import com.caltavik.android.modules.content.detail.fragment.supporteddocument.SupportedDocumentActivity;

public interface SupportedDocumentActivityInjector extends dagger.android.AndroidInjector<SupportedDocumentActivity> {
	interface Factory extends dagger.android.AndroidInjector.Factory<SupportedDocumentActivity> {}
}
