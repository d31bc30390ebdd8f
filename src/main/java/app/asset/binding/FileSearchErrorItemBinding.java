/*
 * Declares the search error row's title, message and container views plus a nullable loading flag,
 * and inflates the file_search_error_item layout. Here inflate takes a parent and attachToRoot, so
 * the root's layout params resolve against that parent.
 */
package app.asset.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FileSearchErrorItemBinding extends ViewDataBinding {

    /**
     * No setter is declared on this type; code holding it sets the flag through setVariable with
     * BR.loading, which the implementation routes to setLoading.
     */
    protected Boolean loading;
    public final AppCompatTextView titleView;
    public final AppCompatTextView messageView;
    public final RelativeLayout errorContainer;

    protected FileSearchErrorItemBinding(Object _bindingComponent, View _root
            , int _localFieldCount, AppCompatTextView titleView
            , AppCompatTextView messageView
            , android.widget.RelativeLayout errorContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.messageView = messageView;
        this.errorContainer = errorContainer;
    }


    public static FileSearchErrorItemBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
		return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

    @Deprecated
    public static FileSearchErrorItemBinding inflateWithComponent(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object _bindingComponent) {
        return (FileSearchErrorItemBinding) ViewDataBinding.inflateInternal(inflater
            , com.caltavik.equip.R.layout.file_search_error_item, root, attachToRoot, _bindingComponent);
    }
}
