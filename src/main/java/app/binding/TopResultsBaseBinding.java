package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Holds a title, an empty-state label, four lists and eight labels. Fourteen views are passed by
 * position, most sharing a type. The subclass's argument order alone decides which view lands in
 * which field.
 */
public abstract class TopResultsBaseBinding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView titleLabel;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView emptyLabel;
    @NonNull
    public final com.caltavik.android.widgets.flow.recyclerview.MTRecyclerView topRecycler;
    @NonNull
    public final com.caltavik.android.widgets.flow.recyclerview.MTRecyclerView secondRecycler;
    @NonNull
    public final com.caltavik.android.widgets.flow.recyclerview.MTRecyclerView thirdRecycler;
    @NonNull
    public final com.caltavik.android.widgets.flow.recyclerview.MTRecyclerView fourthRecycler;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView firstLabel;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView secondLabel;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView thirdLabel;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView fourthLabel;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView fifthLabel;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView sixthLabel;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView seventhLabel;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView eighthLabel;
    /**
     * Variables a subclass binds; they start null.
     */
    protected com.caltavik.android.vos.search.TopResultsVo mTopResults;
    protected Boolean mShowResults;
    protected Boolean mShowEmpty;

    protected TopResultsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.appcompat.widget.AppCompatTextView titleLabel
            , androidx.appcompat.widget.AppCompatTextView emptyLabel
            , com.caltavik.android.widgets.flow.recyclerview.MTRecyclerView topRecycler
            , com.caltavik.android.widgets.flow.recyclerview.MTRecyclerView secondRecycler
            , com.caltavik.android.widgets.flow.recyclerview.MTRecyclerView thirdRecycler
            , com.caltavik.android.widgets.flow.recyclerview.MTRecyclerView fourthRecycler
            , androidx.appcompat.widget.AppCompatTextView firstLabel
            , androidx.appcompat.widget.AppCompatTextView secondLabel
            , androidx.appcompat.widget.AppCompatTextView thirdLabel
            , androidx.appcompat.widget.AppCompatTextView fourthLabel
            , androidx.appcompat.widget.AppCompatTextView fifthLabel
            , androidx.appcompat.widget.AppCompatTextView sixthLabel
            , androidx.appcompat.widget.AppCompatTextView seventhLabel
            , androidx.appcompat.widget.AppCompatTextView eighthLabel
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleLabel = titleLabel;
        this.emptyLabel = emptyLabel;
        this.topRecycler = topRecycler;
        this.secondRecycler = secondRecycler;
        this.thirdRecycler = thirdRecycler;
        this.fourthRecycler = fourthRecycler;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.fourthLabel = fourthLabel;
        this.fifthLabel = fifthLabel;
        this.sixthLabel = sixthLabel;
        this.seventhLabel = seventhLabel;
        this.eighthLabel = eighthLabel;
    }

    /**
     * Declared here so callers holding the base type can set the empty-state flag.
     */
    public abstract void setShowEmpty(@Nullable Boolean showEmpty);
}
