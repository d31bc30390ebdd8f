/*
 * Binds a SectionVo to a section header row and writes only the section name from it. The info
 * text is public and left to other code. setItem sets the dirty flag and asks for a rebind.
 * executeBindings runs once per flagged pass and sets the name. No fields of the SectionVo are
 * observed, so a renamed section shows only after setItem or invalidateAll.
 */
package com.caltavik.evaluationform.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.binding.BR;
import com.caltavik.android.vos.coaching.SectionVo;
import com.caltavik.evaluationform.R;

/**
 * Binding of layout/form_section: a section row: the section name and the filled-info text the row sets.
 */
public class FormSectionBinding extends ViewDataBinding {
    /**
     * The info text is mapped by id to slot 1, and the name arrives at slot 2 through its tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tvSectionInfo, 1);
    }

    @NonNull public final TextView tvSectionInfo;
    @NonNull private final TextView sectionName;
    @Nullable private SectionVo item;
    private boolean dirty = true;

    public FormSectionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 3 covers slot indexes up to 2, the highest one read.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private FormSectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        tvSectionInfo = (TextView) bindings[1];
        sectionName = (TextView) bindings[2];
        sectionName.setTag(null);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static FormSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.form_section, root, attachToRoot);
    }

    public void setItem(@Nullable SectionVo item) {
        this.item = item;
        invalidateAll();
    }

    @Nullable
    public SectionVo getItem() {
        return item;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only BR.item is accepted, and it must hold a SectionVo or null; any other object fails
        // the cast with ClassCastException.
        if (BR.item == variableId) {
            setItem((SectionVo) variable);
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        dirty = true;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return dirty;
    }

    /**
     * With 0 observed fields given to the super call, there is nothing to watch here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        if (!dirty) return;
        dirty = false;
        // A null section leaves the name empty.
        sectionName.setText(item != null ? item.getName() : null);
    }
}
