/*
 * Abstract data-binding base for a layout with one image view. It exposes that view and an
 * optional ScoreBreakDownWarningVo for subclasses to bind.
 */
package app.databinding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import app.contentplayer.ScoreBreakDownWarningVo;

public abstract class ContentImageBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView imageView;

    /**
     * Nothing here assigns this value. Only a subclass or same-package code can, so it may stay
     * null.
     */
    @Nullable
    protected ScoreBreakDownWarningVo itemVo;

    protected ContentImageBinding(Object bindingComponent, View root, int localFieldCount,
                                  @NonNull AppCompatImageView imageView) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
    }
}
