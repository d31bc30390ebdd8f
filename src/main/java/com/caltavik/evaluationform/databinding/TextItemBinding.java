/*
 * Binds a FormItemVO to an editable text row, the only binding here that also writes back into the
 * item. A text watcher copies each change of the answer field into the item's answer.
 * executeBindings pushes the item's question and answer into the views after setItem marks the
 * binding dirty and requests a rebind. The watcher and the binding pass share the item field, so
 * whichever item was set last receives typed text, even before its rebind has run.
 */
package com.caltavik.evaluationform.databinding;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.binding.BR;
import com.caltavik.android.vos.coaching.FormItemVO;
import com.caltavik.evaluationform.R;

/**
 * Binding of layout/form_item_text: an editable text row: its question, the answer field and the N/A button. The answer field writes what is typed back to the item's answer.
 */
public class TextItemBinding extends ViewDataBinding {
    /**
     * The answer field and N/A button are mapped by id, and the question reaches slot 3 through
     * its tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.radioButton, 1);
        sViewsWithIds.put(R.id.etTextAnswer, 2);
    }

    @NonNull public final RadioButton radioButton;
    @NonNull public final EditText etTextAnswer;
    @NonNull private final TextView question;
    @Nullable private FormItemVO item;
    private boolean dirty = true;

    public TextItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: indexes 1 to 3 are read by the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private TextItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        radioButton = (RadioButton) bindings[1];
        etTextAnswer = (EditText) bindings[2];
        question = (TextView) bindings[3];
        question.setTag(null);
        // Two-way: what is typed becomes the item's answer before the row's own watcher saves it.
        etTextAnswer.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The item field is read at each change, not captured once, so after setItem the
                // next change goes to the new item. With a null item the typed text is kept only
                // in the field.
                if (item != null) item.setAnswer(s.toString());
            }
            @Override public void afterTextChanged(Editable s) {}
        });
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static TextItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.form_item_text, root, attachToRoot);
    }

    /**
     * The rebind this schedules may run after the new item is in place but while the field still
     * shows the old text. Any change in that window is written to the new item.
     */
    public void setItem(@Nullable FormItemVO item) {
        this.item = item;
        invalidateAll();
    }

    @Nullable
    public FormItemVO getItem() {
        return item;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.item == variableId) {
            setItem((FormItemVO) variable);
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
     * Typed text reaches the item through the watcher, not through an observed field; 0 fields are
     * registered, so this always returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        if (!dirty) return;
        dirty = false;
        question.setText(item != null ? item.getQuestion() : null);
        // setText below fires the watcher, so the shown text is written back as the answer. With a
        // null answer over a non-empty field, setText(null) empties the field and the watcher
        // stores "".
        String answer = item != null ? item.getAnswer() : null;
        // Unchanged text is left alone, so the cursor stays where it is.
        if (!etTextAnswer.getText().toString().equals(answer == null ? "" : answer)) etTextAnswer.setText(answer);
    }
}
