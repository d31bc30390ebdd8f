/*
 * Base binding for an offline asset thumbnail card. It holds seven view references and the
 * OfflineAssetItem being shown, and a generated subclass fills the views.
 */
package app.asset.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.binding.progress.OfflineAssetItem;

public abstract class MediaThumbOutlineBinding extends ViewDataBinding {
    public final AppCompatTextView assetNameTv;
    public final FrameLayout assetMediaTypeThumbFL;
    public final AppCompatImageView outlineIv;
    public final AppCompatImageView playIcon;
    public final ConstraintLayout rootLayout;
    public final AppCompatImageView thumbnailIv;
    
    public final AppCompatTextView mediaTypeTv;
    /**
     * Set by the subclass's setItem and read in its executeBindings, and it may be null.
     */
    protected OfflineAssetItem item;

    /**
     * Assigned by position. The first text view becomes mediaTypeTv and the second assetNameTv.
     * The image views go, in order, to thumbnailIv, outlineIv and playIcon.
     */
    protected MediaThumbOutlineBinding(Object obj, View view, int i, AppCompatTextView appCompatTextView, FrameLayout frameLayout, AppCompatImageView appCompatImageView, AppCompatTextView appCompatTextView2, ConstraintLayout constraintLayout, AppCompatImageView appCompatImageView2, AppCompatImageView appCompatImageView3) {
        super(obj, view, i);
        mediaTypeTv = appCompatTextView;
        assetMediaTypeThumbFL = frameLayout;
        thumbnailIv = appCompatImageView;
        assetNameTv = appCompatTextView2;
        rootLayout = constraintLayout;
        outlineIv = appCompatImageView2;
        playIcon = appCompatImageView3;
    }
    
}
