/*
 * Declares the four views of a randomize message layout as public final fields, plus a bindable
 * randomize value for subclasses to bind. The constructor only stores the views it receives, in
 * the order guideline, iconImage, randomizeText, topicLockedIv. The static factories inflate or
 * bind the layout with the default binding component and return the result as this type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltavik.android.R;

import app.welbetra.di.WelbeTraAdapter;

/**
 * The views and variables of layout/random_question_message_layout, which RandomizeWelbeTraBindingImpl binds.
 */
public abstract class RandomizeWelbeTraBinding extends ViewDataBinding {

    @NonNull
    public final androidx.constraintlayout.widget.Guideline guideline;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView iconImage;
    @NonNull
    public final android.widget.TextView randomizeText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView topicLockedIv;

    @androidx.databinding.Bindable
    protected com.caltavik.android.vos.content.learningobjects.RandomizeWelbeTraVo mRandomizeVo;

    protected RandomizeWelbeTraBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.constraintlayout.widget.Guideline guideline, androidx.appcompat.widget.AppCompatImageView iconImage, android.widget.TextView randomizeText, androidx.appcompat.widget.AppCompatImageView topicLockedIv) {
        // The local field count says how many observable fields the subclass watches.
        super(_bindingComponent, _root, _localFieldCount);
        this.guideline = guideline;
        this.iconImage = iconImage;
        this.randomizeText = randomizeText;
        this.topicLockedIv = topicLockedIv;
    }

    @NonNull
    public static RandomizeWelbeTraBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true the view is added to root. Otherwise root only supplies layout
        // params, as with LayoutInflater.
        return ViewDataBinding.<RandomizeWelbeTraBinding>inflateInternal(inflater, R.layout.random_question_message_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RandomizeWelbeTraBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's layout attributes are not turned into layout params.
        return ViewDataBinding.<RandomizeWelbeTraBinding>inflateInternal(inflater, R.layout.random_question_message_layout, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static RandomizeWelbeTraBinding bind(@NonNull View view) {
        // The view must come from random_question_message_layout; the cast fails if the binding
        // created for it is not this type.
        return (RandomizeWelbeTraBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.random_question_message_layout);
    }
}
