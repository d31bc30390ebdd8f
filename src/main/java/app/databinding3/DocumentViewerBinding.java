/*
 * An abstract binding base that pairs one `WebView` with a `SupportedDocumentVo` variable. A
 * subclass supplies the view and fills the variable.
 */
package app.databinding3;

import android.view.View;
import android.webkit.WebView;

import androidx.databinding.ViewDataBinding;

import com.caltavik.android.vos.content.learningobjects.SupportedDocumentVo;

public abstract class DocumentViewerBinding extends ViewDataBinding {

	public final WebView webView;

	/**
	 * Nothing in this class assigns it, so it stays null until a subclass sets it.
	 */
	protected SupportedDocumentVo document;

	protected DocumentViewerBinding(Object bindingComponent, View root, int localFieldCount,
	                                WebView webView) {
		super(bindingComponent, root, localFieldCount);
		this.webView = webView;
	}
}
