/*
 * Wraps the reattempt popup's inflated layout as a view binding: the constructor looks up each
 * control by id once and keeps it in a public field, and since the constructor is private, the two
 * inflate methods are how instances are made. The one-argument form inflates with no parent; the
 * three-argument form inflates against a parent and adds the root itself when asked.
 */
package mission.review.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.caltavik.mission.reviewer.R;

/**
 * The view binding of layout/mission_submission_review_fragment_popup_reattempt, the sheet where
 * the reviewer asks the learner to reattempt an irrelevant submission or declines to review it.
 */
public final class HangmanWrapper implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final View reattemptButton;
    @NonNull
    public final View reattemptSecondaryButton;
    @NonNull
    public final View reattemptFooter;
    @NonNull
    public final View declineButton;
    @NonNull
    public final View declineSecondaryButton;
    @NonNull
    public final View cancelButton;
    @NonNull
    public final View dismissButton;
    @NonNull
    public final TextView rightButtonTv;
    @NonNull
    public final Group reattemptGroup;
    @NonNull
    public final Group declineGroup;
    @NonNull
    public final Group actionsGroup;

    private HangmanWrapper(@NonNull View rootView) {
        this.rootView = rootView;
        // All lookups happen here, once, so later use of the fields costs no search of the view
        // tree.
        reattemptButton = rootView.findViewById(R.id.reattemptButton);
        reattemptSecondaryButton = rootView.findViewById(R.id.reattemptSecondaryButton);
        reattemptFooter = rootView.findViewById(R.id.reattemptFooter);
        declineButton = rootView.findViewById(R.id.declineButton);
        declineSecondaryButton = rootView.findViewById(R.id.declineSecondaryButton);
        cancelButton = rootView.findViewById(R.id.cancelButton);
        dismissButton = rootView.findViewById(R.id.dismissButton);
        rightButtonTv = rootView.findViewById(R.id.rightButtonTv);
        reattemptGroup = rootView.findViewById(R.id.reattemptGroup);
        declineGroup = rootView.findViewById(R.id.declineGroup);
        actionsGroup = rootView.findViewById(R.id.actionsGroup);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static HangmanWrapper inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HangmanWrapper inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attach false still lets the parent shape the root's layout params; the
        // root is added below only when asked.
        View root = inflater.inflate(R.layout.mission_submission_review_fragment_popup_reattempt, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return new HangmanWrapper(root);
    }
}
