/*
 * Binds the learning-site dialog layout to three inputs: a LearningViewData state, a
 * LearningFragmentViewModel and a url string. Each setter ORs a bit into mDirtyFlags and requests
 * a rebind. executeBindings then takes and clears those bits and refreshes only the views whose
 * masks match. Two observables read from the state are registered so their changes also set bits
 * through onFieldChange: the site-suggestions list (local field 0, bit 1) and the
 * suggestion-progress flag (local field 1, bit 2). The go button's clicks go through a
 * PositionClickListener to onItemClick, which calls the view model's emitSubmitClick.
 */
package app.login.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableList;

import com.google.android.material.textfield.TextInputLayout;
import com.caltavik.android.login.learning.LearningFragmentViewModel;
import com.caltavik.android.login.learning.LearningViewData;
import com.caltavik.android.widgets.TextInputAutoCompleteTextView;
import com.caltavik.login.R;
import com.wang.avi.AVLoadingIndicatorView;

import adapters.TextBindingAdapters;
import app.util.AutoCompleteBinder;
import login.BR;
import app.listeners.PositionClickListener;

public class LearningDialogBinding extends LearningDialogBaseBinding implements PositionClickListener.ItemClickCallback {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Views that carry IDs but no binding expressions get the fixed slots 6 to 9 in the array
        // that mapBindings fills. The constructor casts those slots by index, so these numbers
        // must match its casts.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.learningDialogTitleTv, 6);
        sViewsWithIds.put(R.id.learningFragmentBackButton, 7);
        sViewsWithIds.put(R.id.learningDialogUrlTIL, 8);
        sViewsWithIds.put(R.id.learningDialogGoPB, 9);
    }

    @NonNull
    private final ConstraintLayout mRoot;
    private final View.OnClickListener mCallback1;
    private long mDirtyFlags;

    public LearningDialogBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots are needed: the root at 0, tagged views at 1 to 5 and the ID-only views at 6
        // to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private LearningDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 reserves the two observable registrations that executeBindings
        // makes with ids 0 and 1.
        super(bindingComponent, root, 2, (ProgressBar) bindings[9], (AppCompatImageButton) bindings[3],
                (AppCompatButton) bindings[6], (TextInputAutoCompleteTextView) bindings[2],
                (TextInputLayout) bindings[8], (AppCompatImageButton) bindings[7],
                (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[1],
                (AVLoadingIndicatorView) bindings[4]);
        // Starts with every bit set; invalidateAll below then replaces this with 32.
        this.mDirtyFlags = -1;
        // Clears the tags that mapBindings used to locate these views, now that they are held in
        // fields.
        this.goButton.setTag(null);
        this.urlEditText.setTag(null);
        this.toggleTextView.setTag(null);
        this.hintTextView.setTag(null);
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.loadingIndicator.setTag(null);
        setRootTag(root);
        // Created once with source id 1 and attached to the go button only on the full-invalidate
        // pass in executeBindings.
        this.mCallback1 = new PositionClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Despite its name, this handles the suggestions list registered at local field 0. Only
     * BR._all marks it dirty, and returning true lets the framework schedule a rebind.
     */
    private boolean onChangeUrl(ObservableList<String> observableList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIsLoading(ObservableBoolean observableBoolean, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    /**
     * Assigns rather than ORs, because 32 is part of every mask tested in executeBindings and so
     * refreshes all views and the click listener at once.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index given to updateRegistration: 0 for the suggestions list and 1
        // for the progress flag.
        switch (localFieldId) {
            case 0:
                return onChangeUrl((ObservableList) object, fieldId);
            case 1:
                return onChangeIsLoading((ObservableBoolean) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any variable id that this layout does not declare, so the caller can
        // tell it was not applied.
        if (BR.state == variableId) {
            setState((LearningViewData) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((LearningFragmentViewModel) variable);
        } else if (BR.url != variableId) {
            return false;
        } else {
            setUrl((String) variable);
        }
        return true;
    }

    /**
     * Bit 16 is tested only in mask 48, which rewrites the url text and moves the cursor.
     */
    @Override
    public void setUrl(@Nullable String url) {
        this.urlText = url;
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(BR.url);
        super.requestRebind();
    }

    @Override
    public void setState(@Nullable LearningViewData state) {
        this.viewData = state;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(BR.state);
        super.requestRebind();
    }

    /**
     * Bit 8 appears in none of the masks in executeBindings; the view model is read only at click
     * time in onItemClick.
     */
    @Override
    public void setViewModel(@Nullable LearningFragmentViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        LearningFragmentViewModel learningFragmentViewModel = this.viewModel;
        boolean viewModelNotNull = learningFragmentViewModel != null;
        if (viewModelNotNull) {
            learningFragmentViewModel.emitSubmitClick();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the bits under the lock means a setter that runs during this pass
        // records its bit for the next pass instead of losing it.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        int durationToastInt = 0;
        LearningViewData viewData = this.viewData;
        boolean isLsSite = false;
        ObservableList<String> observableField = null;
        ObservableBoolean str = null;
        String url = this.urlText;
        String urlEtHint = null;
        String hintText = null;
        String toggleHintText = null;
        // Mask 37 is 32|4|1, so the list is re-read on full invalidation, on a new state object or
        // on a list change. With a null state, null is registered, which drops the listener on the
        // previous list.
        if ((37 & dirtyFlags) != 0) {
            if (viewData != null) {
                observableField = viewData.getSiteSuggestionsList();
            }
            updateRegistration(0, observableField);
        }
        // Mask 38 is 32|4|2, so the progress flag is re-read on full invalidation, on a new state
        // or when the flag itself changes.
        if ((38 & dirtyFlags) != 0) {
            if (viewData != null) {
                str = viewData.getShowSuggestionProgress();
            }
            updateRegistration(1, str);
            boolean durationToast = false;
            if (str != null) {
                durationToast = str.get();
            }
            if ((38 & dirtyFlags) != 0) {
                if (durationToast) {
                    dirtyFlags |= 8192;
                } else {
                    dirtyFlags |= 4096;
                }
            }
            // Maps the flag to View.VISIBLE (0) when true and View.INVISIBLE (4) otherwise. A
            // missing state or flag gives 4, so the indicator stays hidden.
            durationToastInt = durationToast ? 0 : 4;
        }
        // Mask 36 is 32|4, so the submit status is read only when the state object is replaced or
        // everything is invalidated.
        if ((dirtyFlags & 36) != 0) {
            String str2;
            if (viewData != null) {
                LearningViewData.LearningSiteStatus bottomSheetState = viewData.getUserSubmitQuery();
                // True only for LEARNING_SITE_KNOWN; a null state or any other status selects the
                // email-id strings below.
                isLsSite = bottomSheetState == LearningViewData.LearningSiteStatus.LEARNING_SITE_KNOWN;
            }
            if ((36 & dirtyFlags) != 0) {
                if (isLsSite) {
                    dirtyFlags |= 512;
                    dirtyFlags |= 128;
                    dirtyFlags |= 2048;
                } else {
                    dirtyFlags |= 256;
                    dirtyFlags |= 64;
                    dirtyFlags |= 1024;
                }
            }
            // Each of the three views gets one of two strings, chosen by the same isLsSite flag,
            // so hint, help text and toggle label always switch together.
            if (isLsSite) {
                str2 = this.urlEditText.getResources().getString(R.string.learning_site_url);
            } else {
                str2 = this.urlEditText.getResources().getString(R.string.email_id_hint);
            }
            urlEtHint = str2;
            if (isLsSite) {
                str2 = this.hintTextView.getResources().getString(R.string.learning_site_url_hint);
            } else {
                str2 = this.hintTextView.getResources().getString(R.string.enter_email_id);
            }
            hintText = str2;
            if (isLsSite) {
                str2 = this.toggleTextView.getResources().getString(R.string.do_not_know_your_ls_url);
            } else {
                str2 = this.toggleTextView.getResources().getString(R.string.know_your_ls_url);
            }
            toggleHintText = str2;
        }
        int durationToastInt2 = 0;
        // Puts the cursor at the end of the url: "abc" gives 3 and a null url gives 0.
        if ((48 & dirtyFlags) != 0) {
            if (url != null) {
                durationToastInt2 = url.length();
            }
        }
        if ((32 & dirtyFlags) != 0) {
            // Attached only on the 32 bit, which in practice means the first pass after
            // construction or a later invalidateAll.
            this.goButton.setOnClickListener(this.mCallback1);
        }
        if ((dirtyFlags & 36) != 0) {
            this.urlEditText.setHint(urlEtHint);
            TextBindingAdapters.setText(this.toggleTextView, toggleHintText);
            TextBindingAdapters.setText(this.hintTextView, hintText);
        }
        if ((48 & dirtyFlags) != 0) {
            TextBindingAdapters.setText(this.urlEditText, url);
            // Runs after the text is set, so the index is checked against the new text.
            this.urlEditText.setSelection(durationToastInt2);
        }
        if ((37 & dirtyFlags) != 0) {
            // Uses the same mask 37 as the registration above, so the dropdown items always come
            // from the list that is currently observed.
            AutoCompleteBinder.setAutoCompleteItems(this.urlEditText, observableField);
        }
        if ((dirtyFlags & 38) != 0) {
            this.loadingIndicator.setVisibility(durationToastInt);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
}
