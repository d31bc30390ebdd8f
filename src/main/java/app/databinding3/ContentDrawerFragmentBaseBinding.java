/*
 * Base binding for a content drawer fragment layout that exposes its MTRecyclerView as a public
 * final field and holds a ContentDetailViewModel for the implementing class to set.
 */
package app.databinding3;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.caltavik.android.modules.content.detail.fragment.detail.ContentDetailViewModel;
import com.caltavik.android.widgets.flow.recyclerview.MTRecyclerView;

public abstract class ContentDrawerFragmentBaseBinding extends ViewDataBinding {
    public final MTRecyclerView recyclerView;
    protected ContentDetailViewModel viewModel;

    protected ContentDrawerFragmentBaseBinding(Object obj, View view, int i, MTRecyclerView mTRecyclerView) {
        super(obj, view, i);
        this.recyclerView = mTRecyclerView;
    }
}
