/*
 * Abstract binding for the map_view layout that exposes a FrameLayout container and a TileView as
 * final fields. The three-argument inflate supplies DataBindingUtil's default component to the
 * deprecated four-argument form. That form calls inflateInternal for R.layout.map_view and returns
 * the result typed as this class.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltavik.content.R;
import com.qozix.tileview.TileView;

public abstract class MapViewBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final TileView mapView;

    /**
     * Subclasses pass the container first, then the map view.
     */
    protected MapViewBinding(Object _bindingComponent, View _root, int _localFieldCount
            , FrameLayout container, TileView mapView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.mapView = mapView;
    }

    @NonNull
    public static MapViewBinding inflate(@NonNull LayoutInflater inflater,
                                         @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Deprecated; lets a caller choose the binding component.
     */
    @Deprecated
    @NonNull
    public static MapViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                         boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<MapViewBinding>inflateInternal(inflater, R.layout.map_view, root, attachToRoot, component);
    }
}
