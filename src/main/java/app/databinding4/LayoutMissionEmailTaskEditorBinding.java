/*
 * Maps the e-mail task editor layout into seven slots and keeps six views as public fields for the
 * screen's code to fill, read and wire: the root LinearLayout sits at 0 and six ids at 1 to 6. The
 * binding itself neither reads nor writes those views. With no variables and no observed fields,
 * invalidateAll sets a dirty flag and executeBindings clears it.
 */
package app.databinding4;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caltavik.mission.learner.R;

/**
 * The data-binding class of layout/layout_mission_email_task_editor: the mission's title and instructions, the e-mail
 * editor with its length, the attachments line and the submit button. It holds no variables.
 */
public class LayoutMissionEmailTaskEditorBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.emailTitle, 1);
        sViewsWithIds.put(R.id.emailSubTitle, 2);
        sViewsWithIds.put(R.id.editor, 3);
        sViewsWithIds.put(R.id.emailCounter, 4);
        sViewsWithIds.put(R.id.attachment_title, 5);
        // Six ids fill slots 1 to 6, and with the root at 0 that is why mapBindings is asked for
        // seven slots.
        sViewsWithIds.put(R.id.submitEmailTask, 6);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.TextView emailTitle;
    @NonNull
    public final android.widget.TextView emailSubTitle;
    @NonNull
    public final android.widget.EditText editor;
    @NonNull
    public final android.widget.TextView emailCounter;
    /**
     * Filled from the id attachment_title; the field takes the camel-case name, so code refers to
     * it as attachmentTitle.
     */
    @NonNull
    public final android.widget.TextView attachmentTitle;
    @NonNull
    public final android.widget.Button submitEmailTask;

    /**
     * The first value is overwritten by the constructor's invalidateAll, which sets 0x1.
     * hasPendingBindings reports true until the next executeBindings.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LayoutMissionEmailTaskEditorBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private LayoutMissionEmailTaskEditorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the layout tag from the root; setRootTag right after links the root to this
        // binding.
        this.mboundView0.setTag(null);
        this.emailTitle = (android.widget.TextView) bindings[1];
        this.emailSubTitle = (android.widget.TextView) bindings[2];
        this.editor = (android.widget.EditText) bindings[3];
        this.emailCounter = (android.widget.TextView) bindings[4];
        this.attachmentTitle = (android.widget.TextView) bindings[5];
        this.submitEmailTask = (android.widget.Button) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Rejects every id because the layout declares no variables, so callers get false back
        // rather than an exception.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
