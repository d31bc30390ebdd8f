/*
 * Declares the binding for the certificate details screen, layout certificate_detail_fragment. It
 * holds six view references that a subclass passes in at construction, plus one Boolean variable,
 * visible, whose setter each subclass supplies. Callers get an instance in one of two ways: they
 * inflate the layout with one of the two inflate methods, or they wrap an already inflated view
 * with bind. All three go through ViewDataBinding with the default binding component. After
 * construction, setVisible stores the value and getVisible returns that same field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltavik.program.R;

/**
 * The certificate details screen (layout certificate_detail_fragment).
 */
public abstract class CertificateDetailFragmentBinding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView closeIv;

    @NonNull
    public final com.google.android.material.button.MaterialButton downloadCertificateBtn;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView headerText;

    @NonNull
    public final com.caltavik.android.widgets.flow.recyclerview.MTRecyclerView recyclerView;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    @NonNull
    public final com.google.android.material.button.MaterialButton shareOnLinkedInBtn;

    /**
     * Null until setVisible runs. getVisible returns it unchanged, null included.
     */
    @Nullable
    protected java.lang.Boolean mVisible;

    /**
     * The subclass finds the views in the layout first and passes them here. Each one is stored
     * unchanged, so the public fields are the very views of the inflated hierarchy.
     * _localFieldCount is the number of observable fields the subclass watches.
     */
    protected CertificateDetailFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.AppCompatImageView closeIv, com.google.android.material.button.MaterialButton downloadCertificateBtn, androidx.appcompat.widget.AppCompatTextView headerText, com.caltavik.android.widgets.flow.recyclerview.MTRecyclerView recyclerView, androidx.constraintlayout.widget.ConstraintLayout rootLayout, com.google.android.material.button.MaterialButton shareOnLinkedInBtn) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeIv = closeIv;
        this.downloadCertificateBtn = downloadCertificateBtn;
        this.headerText = headerText;
        this.recyclerView = recyclerView;
        this.rootLayout = rootLayout;
        this.shareOnLinkedInBtn = shareOnLinkedInBtn;
    }

    /**
     * CertificateDetailFragmentBindingImpl stores the value in mVisible, marks it dirty and asks
     * for a rebind.
     */
    public abstract void setVisible(@Nullable java.lang.Boolean visible);

    @Nullable
    public java.lang.Boolean getVisible() {
        return mVisible;
    }

    /**
     * With attachToRoot true, the inflated layout is added to root. With false, root only supplies
     * layout parameters, as with LayoutInflater.
     */
    @NonNull
    public static CertificateDetailFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<CertificateDetailFragmentBinding>inflateInternal(inflater, R.layout.certificate_detail_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Same as the three-argument form with no parent and no attachment, so the caller must add the
     * returned root view itself.
     */
    @NonNull
    public static CertificateDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<CertificateDetailFragmentBinding>inflateInternal(inflater, R.layout.certificate_detail_fragment, null, false, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps a view already inflated from certificate_detail_fragment. The cast throws
     * ClassCastException if ViewDataBinding.bind returns a binding of another class.
     */
    public static CertificateDetailFragmentBinding bind(@NonNull View view) {
        return (CertificateDetailFragmentBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.certificate_detail_fragment);
    }
}
