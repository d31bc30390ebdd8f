/*
 * Renders a score summary panel. A score text and a filled-parameter count are derived from the
 * summary's FormData, a reviewed container's visibility depends on that FormData, and a
 * certificate container is shown only when CertificateUtils reports a certificate for the learner.
 * Each setter ORs its dirty bit under the lock and requests a rebind. executeBindings snapshots
 * and clears the bits, then updates only the views whose masks intersect them. The certificate
 * container also acts as a button: a click reaches onItemClick, which hands the current summary's
 * FormData to the listener.
 */
package coaching.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import binding.BR;

import app.listeners.PositionClickListener;

import com.caltavik.coaching.base.R;
import com.caltavik.felix.beans.enity.form.FormData;

import app.coaching.form2.FormBindings;

import app.coaching.form2.SubmissionReviewModelState;

import app.coaching.review4.CertificateUtils;

import app.coaching.review4.FormDataCallback;

/**
 * Dirty bits: 1 = showCertificate, 2 = title, 4 = listener, 8 = summary, 16 = showFilled, 32 =
 * full rebind from invalidateAll(). Bit 4 appears in no mask, so changing the listener never triggers a view
 * update.
 */
public class ScoreSummaryBindingImpl extends ScoreSummaryBinding implements PositionClickListener.ItemClickCallback {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Wraps this binding in a PositionClickListener, so clicks arrive at onItemClick.
     */
    private final View.OnClickListener clickListener;
    private long mDirtyFlags = -1L;
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        // These seven views have no binding expressions and take indices 4 to 10 of the
        // mapped-views array.
        viewsWithIds.put(R.id.scoreView, 4);
        viewsWithIds.put(R.id.scoreTitleTv, 5);
        viewsWithIds.put(R.id.view3, 6);
        viewsWithIds.put(R.id.filledParametersTitleTv, 7);
        viewsWithIds.put(R.id.certificateAchievedIv, 8);
        viewsWithIds.put(R.id.certificateAchievedMessageTv, 9);
        viewsWithIds.put(R.id.certificateArrowIv, 10);
    }

    public ScoreSummaryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 11 sizes the view array, indices 0 to 10, that the private constructor unpacks.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, includedLayouts, viewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 32 is set. It is inside masks 43, 59, 58 and 40, so one full pass refreshes
            // every view and also attaches the click listener.
            mDirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean returnValue = true;
        if (BR.showCertificate == variableId) {
            setShowCertificate((Boolean) variable);
        } else if (BR.title == variableId) {
            setTitle((String) variable);
        } else if (BR.listener == variableId) {
            setListener((FormDataCallback) variable);
        } else if (BR.summary == variableId) {
            setSummary((SubmissionReviewModelState) variable);
        } else if (BR.showFilled == variableId) {
            setShowFilled((Boolean) variable);
        } else {
            returnValue = false;
        }
        return returnValue;
    }

    @Override
    public void setListener(FormDataCallback listener) {
        this.listener = listener;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    public void setShowFilled(Boolean showFilled) {
        this.showFilled = showFilled;
        synchronized (this) {
            mDirtyFlags |= 16L;
        }
        notifyPropertyChanged(BR.showFilled);
        super.requestRebind();
    }

    public void setShowCertificate(Boolean showCertificate) {
        this.showCertificate = showCertificate;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.showCertificate);
        super.requestRebind();
    }

    public void setTitle(String title) {
        this.title = title;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    @Override
    public void setSummary(SubmissionReviewModelState summary) {
        this.summary = summary;
        synchronized (this) {
            mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(BR.summary);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        FormDataCallback listener = this.listener;
        SubmissionReviewModelState summary = this.summary;
        boolean javaLangObjectNull = listener != null;
        boolean javaLangObjectNull1 = summary != null;
        // Both the listener and the summary must be set; a click before either is bound does
        // nothing. The FormData is read from the summary at click time, not from the last rendered
        // pass.
        if (javaLangObjectNull && javaLangObjectNull1) {
            listener.onFormData(summary.getFormData());
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        Boolean showCertificate = this.showCertificate;
        String title = this.title;
        int visibility = 0;
        boolean certificateAvailableForLearner = false;
        // form stays null when summary is null, and the helpers below receive that null.
        FormData form = null;
        SubmissionReviewModelState modelState = this.summary;
        Boolean showFilled = this.showFilled;
        // Mask 43 covers showCertificate, title, summary and a full rebind, which are the inputs
        // of the certificate check.
        if ((dirtyFlags & 43L) != 0L) {
            certificateAvailableForLearner = ViewDataBinding.safeUnbox(showCertificate);
        }
        // Mask 59 also includes showFilled, so form is extracted even when only showFilled
        // changed, because the score texts need it.
        if ((dirtyFlags & 59L) != 0L) {
            if (modelState != null) {
                form = modelState.getFormData();
            }
            if ((dirtyFlags & 43L) != 0L) {
                boolean certificateAvailable = CertificateUtils.isCertificateAvailableForLearner(form, title, certificateAvailableForLearner);
                if ((dirtyFlags & 43L) != 0L) {
                    if (certificateAvailable) {
                        dirtyFlags |= 128L;
                    } else {
                        dirtyFlags |= 64L;
                    }
                }

                // An unavailable certificate sets 8 (View.GONE) on the container; an available one
                // keeps 0 (View.VISIBLE).
                if (!certificateAvailable) {
                    visibility = 8;
                }
            }
        }

        // The click listener is attached only on a full rebind, which the constructor triggers
        // through invalidateAll().
        if ((dirtyFlags & 32L) != 0L) {
            certificateContainer.setOnClickListener(clickListener);
        }

        if ((dirtyFlags & 43L) != 0L) {
            this.certificateContainer.setVisibility(visibility);
        }

        if ((dirtyFlags & 58L) != 0L) {
            // Mask 58 covers title, summary, showFilled and a full rebind. Example: dirty bits 16
            // (showFilled) give 16 & 58 = 16, so both texts update, while 16 & 43 = 0 leaves the
            // certificate container alone.
            FormBindings.setFilledParameterCount(filledParameterCountTv, form, showFilled, title);
            FormBindings.setScoreText(scoreValueTv, form, showFilled, title);
        }

        if ((dirtyFlags & 40L) != 0L) {
            // Mask 40 refreshes the reviewed container only when summary changes or on a full
            // rebind.
            FormBindings.setReviewedVisibility(reviewedContainer, form);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    private ScoreSummaryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] args) {
        // Indices 0 to 3 hold the four views this class updates, and 4 to 10 hold the id-only
        // views from viewsWithIds.
        super(bindingComponent, root, 0, (AppCompatImageView) args[8], (AppCompatTextView) args[9], (AppCompatImageView) args[10], (ConstraintLayout) args[3], (AppCompatTextView) args[7], (AppCompatTextView) args[2], (LinearLayout) args[0], (AppCompatTextView) args[5], (AppCompatTextView) args[1], (ConstraintLayout) args[4], (View) args[6]);
        // The four views updated by executeBindings lose their binding tags once they are captured
        // in fields.
        certificateContainer.setTag(null);
        filledParameterCountTv.setTag(null);
        reviewedContainer.setTag(null);
        scoreValueTv.setTag(null);
        setRootTag(root);
        // Created before invalidateAll() so the full-rebind pass has a listener to attach. The 1 is the
        // sourceId that onClick receives.
        clickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }
}
