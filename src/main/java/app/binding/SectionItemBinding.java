package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.search.SearchPageType;

/**
 * Fields for a search section row. emptyState is a nested EmptyResultsSearchBinding, not a
 * plain view. The setters carry the section type, its title and its index; the index is a boxed
 * Integer, so it can be null.
 */
public abstract class SectionItemBinding extends ViewDataBinding {

    public final AppCompatImageView iconImage;

    public final AppCompatTextView titleText;

    public final AppCompatTextView subtitleText;

    public final EmptyResultsSearchBinding emptyState;

    public final FrameLayout containerLayout;

    protected SearchPageType sectionItem;

    protected String sectionTitle;

    protected Integer sectionIndex;

    protected SectionItemBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView iconImage, AppCompatTextView titleText, AppCompatTextView subtitleText, EmptyResultsSearchBinding progressLayout, FrameLayout containerLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.emptyState = progressLayout;
        this.containerLayout = containerLayout;
    }

    public abstract void setSectionItem( SearchPageType section);

    public abstract void setSectionTitle( String title);

    public abstract void setSectionIndex( Integer index);
}
