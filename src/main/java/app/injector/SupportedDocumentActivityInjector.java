package app.injector;

import com.caltavik.android.modules.content.detail.fragment.supporteddocument.SupportedDocumentActivity;

/**
 * Only the type argument differs between injectors; Factory must match it.
 */
public interface SupportedDocumentActivityInjector extends z40.b_2<SupportedDocumentActivity> {
	interface Factory extends z40.b_2.a_2<SupportedDocumentActivity> {}
}
