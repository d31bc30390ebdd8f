/*
 * Abstract binding base with no view fields that only holds the CriteriaHeaderRow, in
 * overviewItem, that a subclass binds.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import certification.rows.CriteriaHeaderRow;

public abstract class OverviewItemBinding extends ViewDataBinding {

    protected CriteriaHeaderRow overviewItem;

    protected OverviewItemBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
