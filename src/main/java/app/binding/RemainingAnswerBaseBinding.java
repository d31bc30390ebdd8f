/*
 * Declares the two text views of a wrong-answer layout as public final fields and a
 * selected-answer state for subclasses to fill. The constructor only stores the views in the order
 * textView3, textView. The static factories inflate or bind the layout with the default binding
 * component and return the result as this type.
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

import adapters.TextBindingAdapters;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.caltavik.android.modules.content.base.ContentEvent.SelectedAnswer;

/**
 * The views and variables of layout/wrong_answer_selected_view, which RemainingAnswerBinding binds.
 */
public abstract class RemainingAnswerBaseBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatTextView textView3;
    @NonNull
    public final AppCompatTextView textView;

    protected SelectedAnswer answerState;

    protected RemainingAnswerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView textView3, AppCompatTextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView3 = textView3;
        this.textView = textView;
    }

    @NonNull
    public static RemainingAnswerBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The layout is attached to root only when attachToRoot is true; otherwise root just
        // supplies layout params.
        return ViewDataBinding.<RemainingAnswerBaseBinding>inflateInternal(inflater, R.layout.wrong_answer_selected_view, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RemainingAnswerBaseBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the caller adds the view and gives it layout params.
        return ViewDataBinding.<RemainingAnswerBaseBinding>inflateInternal(inflater, R.layout.wrong_answer_selected_view, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static RemainingAnswerBaseBinding bind(@NonNull View view) {
        // The view passed in must be the root of wrong_answer_selected_view; the cast fails if the
        // binding made for it is another type.
        return (RemainingAnswerBaseBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.wrong_answer_selected_view);
    }
}
