/*
 * Declares the views of one asset suggestion row and the single AssetSearchVO it shows, for a
 * data-binding subclass. The subclass passes each view to the constructor, which keeps it in a
 * public final field. The row's value goes in through the abstract setAssetSearchVo and comes back
 * unchanged through getAssetSearchVo.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.caltavik.android.vos.search.AssetSearchVO;

/**
 * Views and the AssetSearchVO variable of layout/asset_suggestion_item, one asset suggestion row.
 */
public abstract class AssetSearchItemBaseBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView playLabel;
    @NonNull
    public final View divider;
    @NonNull
    public final AppCompatTextView expiredLabel;
    /**
     * Typed AppCompatTextView, so it holds text and no children, whatever its name says.
     */
    @NonNull
    public final AppCompatTextView progressContainer;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final ProgressBar progressBar;
    /**
     * thumbnailFrame is the ConstraintLayout, while thumbnailImage further down is a text view, so
     * code that loads a picture must pick a field whose type can show one.
     */
    @NonNull
    public final ConstraintLayout thumbnailFrame;
    @NonNull
    public final AppCompatTextView ratingText;
    @NonNull
    public final FrameLayout saveCloudIcon;
    @NonNull
    public final AppCompatImageView downloadFailedIcon;
    @NonNull
    public final AppCompatTextView downloadingIndicator;
    @NonNull
    public final AppCompatImageView downloadedIcon;
    @NonNull
    public final View separator;
    @NonNull
    public final AppCompatTextView sizeText;
    @NonNull
    public final AppCompatImageView threeDots;
    /**
     * fileSizeText is an AppCompatImageView and thumbnailImage an AppCompatTextView; the field
     * types, not the names, decide which calls compile on them.
     */
    @NonNull
    public final AppCompatImageView fileSizeText;
    @NonNull
    public final AppCompatTextView thumbnailImage;

    /**
     * Null until a value is stored, and the getter hands back whatever is there, so callers must
     * handle null.
     */
    @Nullable
    protected AssetSearchVO assetSearchVo;

    /**
     * Many parameters share a type, so arguments swapped in the subclass's call would compile and
     * land in the wrong fields.
     */
    protected AssetSearchItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatTextView playLabel, View divider, AppCompatTextView expiredLabel,
        AppCompatTextView progressContainer, AppCompatTextView titleText, ProgressBar progressBar,
        ConstraintLayout thumbnailFrame, AppCompatTextView ratingText, FrameLayout saveCloudIcon,
        AppCompatImageView downloadFailedIcon, AppCompatTextView downloadingIndicator,
        AppCompatImageView downloadedIcon, View separator, AppCompatTextView sizeText,
        AppCompatImageView threeDots, AppCompatImageView fileSizeText, AppCompatTextView thumbnailImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.playLabel = playLabel;
        this.divider = divider;
        this.expiredLabel = expiredLabel;
        this.progressContainer = progressContainer;
        this.titleText = titleText;
        this.progressBar = progressBar;
        this.thumbnailFrame = thumbnailFrame;
        this.ratingText = ratingText;
        this.saveCloudIcon = saveCloudIcon;
        this.downloadFailedIcon = downloadFailedIcon;
        this.downloadingIndicator = downloadingIndicator;
        this.downloadedIcon = downloadedIcon;
        this.separator = separator;
        this.sizeText = sizeText;
        this.threeDots = threeDots;
        this.fileSizeText = fileSizeText;
        this.thumbnailImage = thumbnailImage;
    }

    public abstract void setAssetSearchVo(@Nullable AssetSearchVO assetSearchVo);

    @Nullable
    public AssetSearchVO getAssetSearchVo() {
        return assetSearchVo;
    }
}
