/*
 * Shows one WalkThroughVo page. setModel stores the model and sets dirty bit 1, and invalidateAll
 * sets bit 2. On either bit, executeBindings resolves colours from the model's resource ids and
 * writes text, colours, animation and image into the views. Animation and image are handed to
 * WalkthroughAdapter together with the whole model. No observables are registered, so a change
 * inside a model appears only after setModel or invalidateAll is called again.
 */
package app.login.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import login.BR;
import walkthrough.WalkThroughVo;
import walkthrough2.WalkthroughAdapter;

public class OnboardingImageViewBindingImpl extends OnboardingImageViewBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags;

    public OnboardingImageViewBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // With sViewsWithIds null, all five views are found through their binding tags, in slots 0
        // to 4 as cast below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private OnboardingImageViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are reordered to fit the base constructor: root 0, animation 1, title 4,
        // subtitle 3 and image 2.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (LottieAnimationView) bindings[1],
                (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[3], (AppCompatImageView) bindings[2]);
        // Every bit is set until invalidateAll below narrows the flags to 2.
        this.mDirtyFlags = -1;
        this.rootLayout.setTag((Object) null);
        this.animationView.setTag((Object) null);
        this.titleText.setTag((Object) null);
        this.subtitleText.setTag((Object) null);
        this.imageView.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only BR.model is accepted; any other id returns false.
        if (BR.model != variableId) {
            return false;
        }
        setModel((WalkThroughVo) variable);
        return true;
    }

    public void setModel(@Nullable WalkThroughVo model) {
        this.mModel = model;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        int subTitleColor;
        int descriptionString;
        int descColor;
        int descColor2;
        long dirtyFlags;
        // Takes and clears the flags under the lock, so a setModel call during this pass schedules
        // another pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        WalkThroughVo model2 = this.mModel;
        int descriptionString2 = 0;
        int descColor3 = 0;
        int descriptionColor = 0;
        int subTitleColor2 = 0;
        // The local names do not follow the getters. titleText gets getTitle() in getTitleColor(),
        // and subtitleText gets getDescription() in getDescriptionColor().
        if ((3 & dirtyFlags) != 0) {
            // With a null model, all four resource ids stay 0.
            if (model2 != null) {
                descriptionString2 = model2.getDescriptionColor();
                subTitleColor2 = model2.getDescription();
                descColor3 = model2.getTitle();
                descriptionColor = model2.getTitleColor();
            }
            // The colour getters return colour resource ids, which are resolved against the root
            // view's context.
            subTitleColor = ContextCompat.getColor(getRoot().getContext(), descriptionString2);
            descColor = ContextCompat.getColor(getRoot().getContext(), descriptionColor);
            descColor2 = subTitleColor2;
            descriptionString = descColor3;
        } else {
            descColor = 0;
            descriptionString = 0;
            descColor2 = 0;
            subTitleColor = 0;
        }
        // Uses the same mask 3 as above, so the values written here are always the ones just
        // computed from the current model.
        if ((dirtyFlags & 3) != 0) {
            WalkthroughAdapter.bindAnimation(this.animationView, model2);
            // getTitle and getDescription reach setText(int), so they are used as string resource
            // ids rather than literal text.
            this.titleText.setText(descriptionString);
            this.titleText.setTextColor(descColor);
            this.subtitleText.setText(descColor2);
            this.subtitleText.setTextColor(subTitleColor);
            WalkthroughAdapter.bindImage(this.imageView, model2);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable fields, so no field change ever triggers a rebind.
        return false;
    }
}
