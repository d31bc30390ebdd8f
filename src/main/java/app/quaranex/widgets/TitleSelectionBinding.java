/*
 * Exposes titleTv, the AppCompatTextView of custom_tab_item, as a final field, with factories that
 * inflate that layout or bind an existing root of it using DataBindingUtil's default component.
 * The concrete subclass, picked by the library from the layout id, finds the text view and passes
 * it to the constructor.
 */
package app.quaranex.widgets;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltavik.domain.ui.R;

/**
 * The custom view of one tab, its title in titleTv (layout custom_tab_item).
 */
public abstract class TitleSelectionBinding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView titleTv;

    /**
     * Sets titleTv once; the subclass supplies it from its mapped view array.
     */
    protected TitleSelectionBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.AppCompatTextView titleTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleTv = titleTv;
    }

    @NonNull
    public static TitleSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<TitleSelectionBinding>inflateInternal(inflater, R.layout.custom_tab_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TitleSelectionBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns the root unattached, with no parent layout parameters.
        return ViewDataBinding.<TitleSelectionBinding>inflateInternal(inflater, R.layout.custom_tab_item, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static TitleSelectionBinding bind(@NonNull View view) {
        return (TitleSelectionBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.custom_tab_item);
    }
}
