/*
 * Holds the views of a feedback review row: the avatar images, name texts, end icon, menu button
 * and the two barriers that align them. It also keeps the session and position variables that a
 * subclass binds. A subclass locates the views and passes them once through the constructor, then
 * implements setSession and setPosition to record the values in the protected fields.
 */
package coaching.dashboard.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.caltavik.felix.coaching.dashboard.beans.FeedbackReviews;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class FeedbackItemBindingBase extends ViewDataBinding {

    public final ConstraintLayout mRootLayout;
    public final ImageView mAvatar;
    public final CircleImageView mAvatarCircle;
    public final Barrier mBarrierBottom;
    public final Barrier mBarrierTop;
    public final AppCompatTextView mDisplayName;
    public final ImageView mEndIcon;
    public final AppCompatTextView mEntityName;
    public final MaterialButton mMenuButton;
    public final AppCompatTextView mShortName;
    protected FeedbackReviews.Session mSession;
    /**
     * The position is boxed, so it stays null until a value is set.
     */
    protected Integer mPosition;

    /**
     * Views must be passed in this parameter order, which differs from the field order. The two
     * Barrier parameters, the two ImageView parameters and the three AppCompatTextView parameters
     * share types, so swapping any of them would still compile.
     */
    protected FeedbackItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
        Barrier barrierTop, ConstraintLayout rootLayout, Barrier barrierBottom, ImageView avatar,
        CircleImageView avatarCircle, AppCompatTextView displayName, MaterialButton menuButton,
        AppCompatTextView entityName, ImageView endIcon, AppCompatTextView shortName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mBarrierTop = barrierTop;
        this.mRootLayout = rootLayout;
        this.mBarrierBottom = barrierBottom;
        this.mAvatar = avatar;
        this.mAvatarCircle = avatarCircle;
        this.mDisplayName = displayName;
        this.mMenuButton = menuButton;
        this.mEntityName = entityName;
        this.mEndIcon = endIcon;
        this.mShortName = shortName;
    }

    public abstract void setSession(FeedbackReviews.Session session);

    public abstract void setPosition(Integer position);
}
