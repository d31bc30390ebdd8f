/*
 * Stores fourteen view references and three bindable values, a TopResultsVo and two Booleans, for
 * a concrete subclass to read when it binds. This class reads none of them and binds nothing
 * itself; the subclass owns all binding logic and must provide setShowEmpty.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the offline message and its got-it label, the series, modules, files and assets lists, and
 * each section's title and container. Fourteen views are passed by position, most sharing a type. The subclass's argument order alone decides which view lands in
 * which field.
 */
public abstract class TopResultsBaseBinding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView offlineMessageLayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView gotItTv;
    @NonNull
    public final com.caltavik.android.widgets.flow.recyclerview.MTRecyclerView rvResultsSeries;
    @NonNull
    public final com.caltavik.android.widgets.flow.recyclerview.MTRecyclerView rvResultsModules;
    @NonNull
    public final com.caltavik.android.widgets.flow.recyclerview.MTRecyclerView rvResultsFiles;
    @NonNull
    public final com.caltavik.android.widgets.flow.recyclerview.MTRecyclerView rvResultsAssets;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView seriesTitle;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView seriesContainer;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView modulesTitle;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView modulesContainer;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView filesTitle;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView filesContainer;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView assetsTitle;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView assetsContainer;
    /**
     * Protected and unset here; subclass setters write them, and setShowEmpty is the only setter
     * this class requires.
     */
    protected com.caltavik.android.vos.search.TopResultsVo mTopResults;
    protected Boolean mShowResults;
    protected Boolean mShowEmpty;

    /**
     * Parameter names do not match the fields: titleLabel fills offlineMessageLayout and
     * emptyLabel fills gotItTv. All four Container fields are AppCompatTextViews, not layouts.
     */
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
        this.offlineMessageLayout = titleLabel;
        this.gotItTv = emptyLabel;
        // The four recyclers go, in order, to series, modules, files and assets.
        this.rvResultsSeries = topRecycler;
        this.rvResultsModules = secondRecycler;
        this.rvResultsFiles = thirdRecycler;
        this.rvResultsAssets = fourthRecycler;
        // The eight labels alternate title then container by section: first and second go to
        // series, third and fourth to modules, fifth and sixth to files, and seventh and eighth to
        // assets.
        this.seriesTitle = firstLabel;
        this.seriesContainer = secondLabel;
        this.modulesTitle = thirdLabel;
        this.modulesContainer = fourthLabel;
        this.filesTitle = fifthLabel;
        this.filesContainer = sixthLabel;
        this.assetsTitle = seventhLabel;
        this.assetsContainer = eighthLabel;
    }

    /**
     * Declared without a body, so each concrete subclass supplies how the flag is stored and
     * applied.
     */
    public abstract void setShowEmpty(@Nullable Boolean showEmpty);
}
