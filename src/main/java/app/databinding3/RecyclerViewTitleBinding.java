/*
 * Abstract binding with no view fields that only holds a bindable RecyclerViewTitleVo for
 * subclasses to set; the constructor passes everything else to ViewDataBinding.
 */
package app.databinding3;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.caltavik.android.vos.RecyclerViewTitleVo;

public abstract class RecyclerViewTitleBinding extends ViewDataBinding {
    @Bindable
    protected RecyclerViewTitleVo titleVo;

    protected RecyclerViewTitleBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
