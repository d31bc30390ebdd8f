/*
 * Abstract base binding that only holds an ExpandableTitleSectionVo for subclasses. It declares no
 * views and no setter, leaving both to the concrete binding.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.caltavik.android.vos.ExpandableTitleSectionVo;

public abstract class ExpandableTitleSectionBinding extends ViewDataBinding {

    protected ExpandableTitleSectionVo expandableSection;

    protected ExpandableTitleSectionBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
