/*
 * Declares the card, title and nested feedback binding of a give-feedback session item, plus the
 * item they show. The subclass fills these fields and binds the item.
 */
package coaching.dashboard.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import coaching.feedback2.GiveFeedbackSessionItem;

public abstract class SessionsItemBaseBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout card;

    @NonNull
    public final AppCompatTextView titleView;

    @NonNull
    public final FeedbackItemBindingBase topViewBinding;

    /**
     * Stays null until the subclass's setItem assigns it.
     */
    @Nullable
    protected GiveFeedbackSessionItem item;


    /**
     * All view arguments are stored as passed; _localFieldCount is the number of observed fields
     * the subclass handles.
     */
    protected SessionsItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ConstraintLayout card, AppCompatTextView titleView, FeedbackItemBindingBase topViewBinding
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.card = card;
        this.titleView = titleView;
        this.topViewBinding = topViewBinding;
    }


}
