/*
 * Concrete binding for one learning-object row. mapBindings fills a ten-slot array, two slots of
 * it from the static id map, and the private constructor casts the slots into the parent's fields.
 * setWelbeTra stores the model and sets bit 0x1, invalidateAll sets 0x2, and executeBindings
 * snapshots the bits. When either bit is set, it reads the model's subtitle, serial number,
 * selection, last-item and visit-later flags and applies them to the bound views.
 */
package app.assessment.ui;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.caltavik.android.vos.content.learningobjects.WelbeTraDetailVo;
import com.caltavik.assessment.R;

import app.assessment.BR;
import app.util.ViewVisibilityUtils;
import app.contentdrawer.ScoreBindingAdapters;
import drawer.DrawerWelbeTraVo;

public class WelbeTraItemBindingImpl extends WelbeTraItemBinding {
    private static final IncludedLayouts includedLayouts;

    private static final SparseIntArray viewIdsMap;

    static {
        includedLayouts = null;
        viewIdsMap = new SparseIntArray();
        // Slot 8 becomes lockIcon and slot 9 the guideline; neither has its tag cleared nor is
        // bound in executeBindings. Slots 0 to 7 are filled without this map.
        viewIdsMap.put(R.id.thumbImageImageView, 8);
        viewIdsMap.put(R.id.guideline, 9);
    }

    /**
     * The root layout from slot 0 is kept here because its background colour is bound.
     */
    private final ConstraintLayout rootLayout;

    private long dirtyFlags = -1;

    public WelbeTraItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
                                         View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10,
                includedLayouts, viewIdsMap));
    }

    private WelbeTraItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
                                          Object[] bindings) {
        // Slot order differs from field order: 2 is the thumbnail, 6 the divider, 1 the title, 4
        // the subtitle, 7 the separator, 3 the status icon and 5 the duration text.
        super(bindingComponent, root, 0
                , (AppCompatImageView) bindings[2]
                , (View) bindings[6]
                , (Guideline) bindings[9]
                , (AppCompatTextView) bindings[1]
                , (AppCompatTextView) bindings[4]
                , (View) bindings[7]
                , (AppCompatImageView) bindings[3]
                , (AppCompatTextView) bindings[5]
                , (AppCompatImageView) bindings[8]
        );
        this.thumbImage.setTag(null);
        this.divider.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.separator.setTag(null);
        this.statusIcon.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.durationText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 lies inside the 0x3 mask, so the first pass binds the row even before
            // setWelbeTra is called, using the defaults that a null model leaves.
            this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // Only BR.welbeTra is handled; any other id returns false, and a value of another type
            // fails the cast.
            case BR.welbeTra:
                setWelbeTra((DrawerWelbeTraVo) variable);
                return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void setWelbeTra(DrawerWelbeTraVo variable) {
        this.welbeTra = variable;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.welbeTra);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear happen under the lock, so a concurrent setWelbeTra is kept for
        // the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String welbeTraSubtitle = null;
        DrawerWelbeTraVo welbeTra = this.welbeTra;
        boolean welbeTraLastLo = false;
        boolean welbeTraVisitLater = false;
        java.lang.String welbeTraSrno = null;
        WelbeTraDetailVo welbeTraWelbeTraDetailVo = null;
        boolean rootLayoutBackgroundColorWelbeTraLastLo = false;
        int rootLayoutBackgroundColor = 0;
        boolean welbeTraIsSelected = false;

        // Mask 0x3 covers the model bit 0x1 and the invalidate bit 0x2, so either one refreshes
        // all bound views. With a null model the texts stay null and every flag stays false, so
        // the row looks unselected and not last.
        if ((dirtyFlags & 0x3L) != 0) {


            if (welbeTra != null) {
                // read welbeTra.subtitle
                welbeTraSubtitle = welbeTra.getSubtitle();
                // read welbeTra.lastLo
                welbeTraLastLo = welbeTra.isLastLo();
                // read welbeTra.srno
                welbeTraSrno = welbeTra.getSrno();
                // read welbeTra.welbeTraDetailVo
                welbeTraWelbeTraDetailVo = welbeTra.getWelbeTraDetailVo();
                // read welbeTra.selected
                welbeTraIsSelected = welbeTra.isSelected();
            }


            if ((dirtyFlags & 0x3L) != 0) {
                if (welbeTraIsSelected) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }


            // read !welbeTra.lastLo
            rootLayoutBackgroundColorWelbeTraLastLo = !welbeTraLastLo;
            // read welbeTra.isSelected() ? @color/learning_object_selected_color : @android:color/transparent
            rootLayoutBackgroundColor = ViewDataBinding.getColorFromResource(rootLayout, (welbeTraIsSelected) ? R.color.learning_object_selected_color : android.R.color.transparent);
            // read welbeTra.welbeTraDetailVo.visitLater
            welbeTraVisitLater = (welbeTraWelbeTraDetailVo != null) ? welbeTraWelbeTraDetailVo.getVisitLater() : false;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The thumbnail state, and further down the duration text, take the whole model rather
            // than the values read above, so they receive null when no model is set.
            ScoreBindingAdapters.bindStateIndicator(this.thumbImage, welbeTra);
            // The divider shows only for rows that are not last, while the separator below uses
            // the opposite flag.
            ViewVisibilityUtils.setVisibleOrGone(this.divider, rootLayoutBackgroundColorWelbeTraLastLo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, welbeTraSrno);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, welbeTraSubtitle);
            ScoreBindingAdapters.bindScoreStyle(this.subtitleText, welbeTraIsSelected);
            ViewVisibilityUtils.setVisibleOrGone(this.separator, welbeTraLastLo);
            // A missing detail object counts as not visit-later, which hides the status icon.
            ViewVisibilityUtils.setVisibleOrGone(this.statusIcon, welbeTraVisitLater);
            // Example: a selected model resolves R.color.learning_object_selected_color, while an
            // unselected or null one resolves transparent. Converters wraps the resolved colour
            // int in a ColorDrawable before it becomes the background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.rootLayout, androidx.databinding.adapters.Converters.convertColorToDrawable(rootLayoutBackgroundColor));
            ScoreBindingAdapters.bindScoreText(this.durationText, welbeTra);
        }
    }
}
