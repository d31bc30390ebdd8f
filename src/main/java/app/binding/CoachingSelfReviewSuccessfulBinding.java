/*
 * Defines an abstract binding for the self-review success layout, holding its root LinearLayout, a
 * title and a message text view. Every static inflate method ends in
 * ViewDataBinding.inflateInternal for R.layout.coaching_self_review_succesful, with no parent and
 * no attachment. The caller must therefore add the returned root view to a container itself.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.harley_davidson.hdu.R;

public abstract class CoachingSelfReviewSuccessfulBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final AppCompatTextView titleTv;

    @NonNull
    public final AppCompatTextView messageTv;

    protected CoachingSelfReviewSuccessfulBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout rootLayout, AppCompatTextView titleTv, AppCompatTextView messageTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.titleTv = titleTv;
        this.messageTv = messageTv;
    }

    /** The same as inflateItem, as the learner review screen calls it. */
    @NonNull
    public static CoachingSelfReviewSuccessfulBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateItem(inflater);
    }

    @NonNull
    public static CoachingSelfReviewSuccessfulBinding inflateItem(@NonNull LayoutInflater inflater) {
        // Uses the application-wide default DataBindingComponent, which is null unless one has
        // been set through DataBindingUtil.
        return inflateItemWithComponent(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CoachingSelfReviewSuccessfulBinding inflateItemWithComponent(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // With a null parent, LayoutInflater does not apply the root's layout_ attributes. The
        // cast assumes the layout's generated binding is a subclass of this type.
        return (CoachingSelfReviewSuccessfulBinding)ViewDataBinding.inflateInternal(inflater, R.layout.coaching_self_review_succesful, null, false, component);
    }
}
