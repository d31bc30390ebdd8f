/*
 * Abstract base for a learner form row binding that holds final references to nine views taken
 * from the inflated layout and two bindable variables, a LearnerFormItemObservable handler and a
 * LearnerFormItemVO item. A concrete subclass passes the views in through the protected
 * constructor and implements the two setters, which are the declared way to change either
 * variable.
 */
package app.databinding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.caltavik.android.vos.coaching.learnerform.LearnerFormItemVO;

import coaching.learnerform.LearnerFormItemObservable;

public abstract class LearnerFormBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatTextView titleTv;
    @NonNull
    public final AppCompatTextView subtitleTv;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final ConstraintLayout headerContainer;
    @NonNull
    public final ConstraintLayout footerContainer;
    @NonNull
    public final AppCompatTextView commentTv;
    @NonNull
    public final AppCompatTextView scoreTv;
    @NonNull
    public final AppCompatTextView remediationTv;
    @NonNull
    public final AppCompatTextView statusTv;
    @Bindable
    protected LearnerFormItemObservable formHandler;
    @Bindable
    protected LearnerFormItemVO item;

    /**
     * The first three arguments go to ViewDataBinding unchanged. Each view must already be
     * resolved from the root, because it is stored once in a final field and never replaced.
     */
    protected LearnerFormBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView titleTv, AppCompatTextView subtitleTv, ConstraintLayout container, ConstraintLayout headerContainer, ConstraintLayout footerContainer, AppCompatTextView commentTv, AppCompatTextView scoreTv, AppCompatTextView remediationTv, AppCompatTextView statusTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleTv = titleTv;
        this.subtitleTv = subtitleTv;
        this.container = container;
        this.headerContainer = headerContainer;
        this.footerContainer = footerContainer;
        this.commentTv = commentTv;
        this.scoreTv = scoreTv;
        this.remediationTv = remediationTv;
        this.statusTv = statusTv;
    }

    public abstract void setFormHandler(@Nullable LearnerFormItemObservable formHandler);

    public abstract void setItem(@Nullable LearnerFormItemVO item);
}
