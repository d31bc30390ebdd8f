/*
 * Defines an abstract binding for a series search result row. It holds the root ConstraintLayout,
 * four image views (icon, thumbnail, check and arrow), a title text view, and a ProgramsSearchVO
 * variable kept for subclasses. inflateItem inflates R.layout.series_search_item through
 * inflateItemWithComponent, using the default DataBindingComponent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.harley_davidson.hdu.R;
import com.caltavik.android.vos.search.ProgramsSearchVO;

public abstract class SeriesSearchItemBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView iconIv;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatImageView thumbnailIv;

    @NonNull
    public final AppCompatImageView checkIv;

    @NonNull
    public final AppCompatImageView arrowIv;

    @NonNull
    public final AppCompatTextView titleTv;

    /**
     * This class has no setter for mProgram. It is protected storage, and any binding of it to the
     * views happens in a subclass.
     */
    protected ProgramsSearchVO mProgram;

    protected SeriesSearchItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatImageView iconIv, ConstraintLayout rootLayout, AppCompatImageView thumbnailIv,
        AppCompatImageView checkIv, AppCompatImageView arrowIv, AppCompatTextView titleTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconIv = iconIv;
        this.rootLayout = rootLayout;
        this.thumbnailIv = thumbnailIv;
        this.checkIv = checkIv;
        this.arrowIv = arrowIv;
        this.titleTv = titleTv;
    }

    @NonNull
    public static SeriesSearchItemBinding inflateItem(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // If attachToRoot is true, the new view is added to root, so root must be non-null. If it
        // is false, root only supplies layout params. For a list row, passing the parent and false
        // gives correct params without adding the view.
        return inflateItemWithComponent(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SeriesSearchItemBinding inflateItemWithComponent(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast assumes the inflated layout's generated binding is a subclass of this type, and
        // otherwise throws ClassCastException.
        return (SeriesSearchItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.series_search_item, root, attachToRoot, component);
    }
}
