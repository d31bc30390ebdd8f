/*
 * Abstract binding for onboarding_imageview_layout. It exposes the root layout, a Lottie animation
 * view, an image view and two text views, plus a WalkThroughVo model that the implementation class
 * fills. The static inflate methods inflate that layout through ViewDataBinding and cast the
 * result. The three-argument form passes DataBindingUtil's default component.
 */
package app.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.caltavik.login.R;

import walkthrough.WalkThroughVo;

public abstract class OnboardingImageViewBinding extends ViewDataBinding {
    public final LottieAnimationView animationView;
    public final AppCompatImageView imageView;
    @NonNull
    public final ConstraintLayout rootLayout;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView titleText;
    /**
     * Protected so that the implementation's setModel can store it and executeBindings can read
     * it.
     */
    protected WalkThroughVo mModel;

    protected OnboardingImageViewBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout rootLayout, LottieAnimationView animationView, AppCompatTextView titleText, AppCompatTextView subtitleText, AppCompatImageView imageView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.animationView = animationView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.imageView = imageView;
    }

    @NonNull
    public static OnboardingImageViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static OnboardingImageViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal picks the concrete binding class for this layout id, and the cast
        // expects that class to extend OnboardingImageViewBinding. attachToRoot behaves as it does
        // in LayoutInflater.
        return (OnboardingImageViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.onboarding_imageview_layout, root, attachToRoot, component);
    }
}
