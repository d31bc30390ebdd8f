/*
 * Abstract base for the certifications screen's binding: it keeps the list, the title, the scroll
 * view and the included retry panel passed in by a subclass.
 */
package bindings;

import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.quaranex.widgets.ErrorStateBinding;

public abstract class CertificationsBinding extends ViewDataBinding {

    public final RecyclerView certificationsList;

    public final TextView titleText;

    public final NestedScrollView scrollView;

    public final ErrorStateBinding retryScreen;

    /** The list's scroll view and the retry panel under the names the certifications screen reads them by. */
    public final NestedScrollView viewData;

    public final ErrorStateBinding viewRetry;

    protected CertificationsBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                    RecyclerView certificationsList, TextView titleText, NestedScrollView scrollView,
                                    ErrorStateBinding retryScreen) {
        super(_bindingComponent, _root, _localFieldCount);
        this.certificationsList = certificationsList;
        this.titleText = titleText;
        this.scrollView = scrollView;
        this.retryScreen = retryScreen;
        // viewData and viewRetry hold the very same objects as scrollView and retryScreen, so a
        // change made through either name reaches the same view or child binding.
        this.viewData = scrollView;
        this.viewRetry = retryScreen;
    }
}
