/*
 * Binds the review header. From one form it derives the learner's avatar, a formatted review title
 * and the visibility of the avatar, initials and title, while a second form supplies the initials
 * text. Setters OR bits into dirtyFlags (0x2 form data, 0x4 review form, 0x8 full refresh) and
 * request a rebind. executeBindings snapshots and clears the mask, recomputes the header values
 * only when the form-data or full-refresh bit is set, and refreshes the initials only when the
 * review-form or full-refresh bit is set.
 */
package coaching.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.TextBindingAdapters;
import app.coaching.form2.FormBindings;
import reviewer.BR;
import app.ui.ImageViewKt;
import app.util.HtmlUtils;

import com.caltavik.felix.beans.enity.form.FormData;
import com.caltavik.android.widgets.PlaceholderImages;
import com.caltavik.coaching.reviewer.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ReviewHeaderBinding extends AbstractReviewHeaderBinding {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;
    private final ConstraintLayout rootLayout;

    /**
     * Starts as all ones; the constructor's invalidateAll replaces it with 0x8 before any pass.
     */
    private long dirtyFlags = -1L;

    static {
        // This layout has no includes; the two id-only views take slots 4 and 5, after the tagged
        // slots 0 to 3.
        includes = null;
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.tvClosedState, 4);
        viewsWithIds.put(R.id.sessionMoreMenu, 5);
    }

    public ReviewHeaderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.sessionTitle == variableId) {
            setSessionTitle((String) variable);
        } else if (BR.formData == variableId) {
            setFormData((FormData) variable);
        } else if (BR.reviewForm == variableId) {
            setReviewForm((com.caltavik.felix.beans.enity.form.FormData) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setReviewForm(@Nullable com.caltavik.felix.beans.enity.form.FormData reviewForm) {
        this.reviewForm = reviewForm;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.reviewForm);
        super.requestRebind();
    }

    /**
     * Stores the title without a dirty bit, and executeBindings never reads it, so it changes
     * nothing this binding shows.
     */
    @Override
    public void setSessionTitle(@Nullable String sessionTitle) {
        this.sessionTitle = sessionTitle;
    }

    @Override
    public void setFormData(@Nullable FormData formData) {
        this.formData = formData;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.formData);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Fields are read once into locals, so a setter running mid-pass cannot mix old and new
        // values within this pass.
        FormData localFormData = this.formData;
        com.caltavik.felix.beans.enity.form.FormData localReviewForm = this.reviewForm;
        String learnerPic = null;
        // 0xA: formData changed or everything invalidated
        long formDirty = dirtyFlags & 0xAL;
        int avatarVisibility;
        int initialsVisibility;
        int nameVisibility;
        String reviewTitle;
        if (formDirty != 0L) {
            String learnerEmail;
            String learnerName;
            String userName;
            if (localFormData != null) {
                userName = localFormData.getUsername();
                learnerPic = localFormData.getLearnerPic();
                learnerEmail = localFormData.getLearnerEmail();
                learnerName = localFormData.getLearnerName();
            } else {
                userName = null;
                learnerEmail = null;
                learnerName = null;
            }
            // A null form leaves learnerPic and learnerName null, which TextUtils.isEmpty treats
            // as empty, so the header takes the same branches as for a form lacking those values.
            boolean isPickBlank = TextUtils.isEmpty(learnerPic);
            boolean isLearnerNameBlank = TextUtils.isEmpty(learnerName);
            // Learner name, username and email are handed to the helper in that order to pick the
            // title text. nameVisibility below depends only on learnerName, so an empty learner
            // name hides the title even when another value fills it.
            String displayName = HtmlUtils.INSTANCE.firstNonBlank(learnerName, userName, learnerEmail);
            if (formDirty != 0L) {
                // These extra bits only record which branch was taken; later checks in this method
                // test only 0xA and 0xC, so they do not change what gets bound.
                if (isPickBlank) {
                    dirtyFlags |= 0x20L | 0x200L;
                } else {
                    dirtyFlags |= 0x10L | 0x100L;
                }
            }
            if ((dirtyFlags & 0xA) != 0L) {
                if (isLearnerNameBlank) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            // The values are View visibility constants: 0 VISIBLE, 4 INVISIBLE, 8 GONE. Example:
            // an empty learnerPic with a non-empty learnerName gives avatar 4, initials 0 and name
            // 0, so the initials show in place of the picture. With a picture, the avatar shows
            // and the initials become INVISIBLE but keep their space.
            avatarVisibility = isPickBlank ? 0x4 : 0x0;
            initialsVisibility = isPickBlank ? 0x0 : 0x4;
            nameVisibility = isLearnerNameBlank ? 0x8 : 0x0;
            // Formats the learners_review string from the title view's own resources, with
            // displayName as its argument.
            reviewTitle = String.format(this.nameView.getResources().getString(com.caltavik.core.ui.R.string.learners_review), displayName);
        } else {
            // These defaults never reach the views, because the same 0xA condition guards the view
            // updates below.
            reviewTitle = null;
            initialsVisibility = 0;
            nameVisibility = 0;
            avatarVisibility = 0;
        }
        if ((dirtyFlags & 0xA) != 0) {
            this.avatarView.setVisibility(avatarVisibility);
            // The picture is passed even when empty, with the profile placeholder supplied as the
            // fallback image argument.
            ImageViewKt.loadImageRounded(this.avatarView, learnerPic, true, PlaceholderImages.getUserProfilePlaceholder());
            this.initialsView.setVisibility(initialsVisibility);
            TextBindingAdapters.setText(this.nameView, reviewTitle);
            this.nameView.setVisibility(nameVisibility);
        }
        // 0xC: reviewForm changed or everything invalidated
        if ((dirtyFlags & 0xc) != 0) {
            // The initials come from the review form, not from formData, so the two setters drive
            // different parts of the header.
            FormBindings.setInitials(this.initialsView, localReviewForm);
        }
    }

    /**
     * There are no nested bindings here, so only this binding's mask decides.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    /**
     * localFieldCount is 0, so no observable fields are registered, and onFieldChange below always
     * returns false. Slots 4 and 5 are the id-only views from viewsWithIds.
     */
    private ReviewHeaderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        super(bindingComponent, root, 0, (CircleImageView) bindings[1], (AppCompatImageView) bindings[5], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[3]);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag((Object) null);
        avatarView.setTag((Object) null);
        initialsView.setTag((Object) null);
        nameView.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int index, Object variable, int fieldId) {
        return false;
    }
}
