/*
 * Base binding for an asset thumbnail row. It holds a title text view, two image views and the
 * AssetMediaVo being shown, and a generated subclass fills them.
 */
package app.asset.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.asset.AssetMediaVo;

public abstract class AssetThumbBinding extends ViewDataBinding {
    public final AppCompatTextView assetTitleTv;
    public final AppCompatImageView assetThumbIv;

    public final AppCompatImageView assetThumbPlaceholderIv;
    protected AssetMediaVo thumb;

    /**
     * Views are assigned by position: the first image view becomes assetThumbIv, the second
     * assetThumbPlaceholderIv, and the text view assetTitleTv.
     */
    protected AssetThumbBinding(Object obj, View view, int i, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, AppCompatTextView appCompatTextView) {
        super(obj, view, i);
        assetTitleTv = appCompatTextView;
        assetThumbIv = appCompatImageView;
        assetThumbPlaceholderIv = appCompatImageView2;
       
    }
}
