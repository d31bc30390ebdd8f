/*
 * Binds one EntityVo into a row of twelve bound views. It reads duration, lock state, title, type,
 * thumbnail URL and failure state from the entity, derives the primary image's visibility and
 * which image URL to load, then gives each view either a derived value or the whole entity through
 * helpers in EntityStatusViews, EntityListAdapter and ImageViewKt. setEntity and invalidateAll
 * raise bits 1 and 2 in dirtyFlags and request a rebind; executeBindings takes and clears those
 * bits under the lock and writes all views in one block when either bit was set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caltavik.android.database.enums.EntityType;
import com.caltavik.android.vos.entity.EntityVo;
import com.caltavik.program.R;

import app.util.EntityStatusViews;
import app.ui.ImageViewKt;
import program.entitylist.EntityListAdapter;
import program.BR;
import com.caltavik.android.widgets.PlaceholderImages;

public class EntityDetailBindingImpl extends EntityDetailBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Views that have ids but no bound expressions get fixed slots 13 and 14 in the array that
        // mapBindings fills, and the constructor reads them from those slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.outlineIv, 13);
        sViewsWithIds.put(R.id.divider, 14);
    }
    // views
    private final ConstraintLayout layoutRoot;
    private final AppCompatTextView durationView;
    /**
     * Bit 1 marks a new entity and bit 2 a full invalidate; bits 4 to 32 are only set on the local
     * copy inside executeBindings. Starting at -1 keeps the binding pending until the first pass.
     */
    private long dirtyFlags = -1L;

    public EntityDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Fifteen slots: the root layout at 0, the twelve bound views at 1 to 12, and the two
        // id-only views at 13 and 14.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private EntityDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
                , (android.view.View) bindings[14]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
        );
        // Each view taken from a bound slot has its tag reset to null once mapping is done; the
        // id-only views at 13 and 14 are left as they are.
        this.secondaryImage.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.leadingIcon.setTag(null);

        this.layoutRoot = (ConstraintLayout) bindings[0];
        this.layoutRoot.setTag(null);

        this.durationView = (AppCompatTextView) bindings[5];
        this.durationView.setTag(null);

        this.nameView.setTag(null);
        this.codeView.setTag(null);
        this.typeView.setTag(null);
        this.statusIcon.setTag(null);
        this.primaryImage.setTag(null);
        this.dateView.setTag(null);
        this.countView.setTag(null);

        setRootTag(root);
        // Forces the first executeBindings pass to write every view, even before setEntity is
        // called.
        invalidateAll();
    }

    /**
     * True while any change is waiting to be bound; executeBindings() resets the field to 0.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 alone is enough, because every write in executeBindings is gated on the 3L
            // mask.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.item == variableId) {
            // A value that is not an EntityVo throws ClassCastException at this cast; any other
            // variable id returns false.
            setEntity((EntityVo) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setEntity(EntityVo entity) {
        // The field is assigned before the bit is raised, so the pass started by requestRebind
        // reads the new entity.
        this.entity = entity;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Copying and zeroing under the lock lets a setEntity that arrives mid-pass raise bits
            // for the next pass instead of being cleared.
            this.dirtyFlags = 0;
        }
        final EntityVo entity = this.entity;

        long dirtyFlagsSet = dirtyFlags & 3L;

        String thumbUrl = null;
        String entityTitle = null;
        String duration = null;
        boolean isFailed = false;
        String defaultStatusIcon = null;
        int primaryImageVisibility = 0;
        boolean isLocked = false;
        EntityType entityType = null;
        boolean loadFromDefaultUrl = false;

        if (dirtyFlagsSet != 0) {
            // With a null entity all locals keep their defaults: texts and type stay null and both
            // flags false, so the primary image is hidden and the image loader receives null.
            if (entity != null) {
                duration = entity.getDuration();
                isLocked = entity.isEntityLockedValue();
                entityTitle = entity.getTitle();
                entityType = entity.getEntityType();
                thumbUrl = entity.getThumbUrl();
                isFailed = entity.isUserFailedOnEntity();
            }

            if (dirtyFlagsSet != 0) {
                // Bits 16 and 32 record the failure branch on the local copy only, which is
                // dropped when the method returns.
                if (isFailed) {
                    dirtyFlags |= 32L;
                } else {
                    dirtyFlags |= 16L;
                }
            }

            // A null URL keeps loadFromDefaultUrl false; only an empty string switches to the
            // default thumbnail.
            if (thumbUrl != null) {
                loadFromDefaultUrl = thumbUrl.isEmpty();
            }

            if ((dirtyFlags & 3L) != 0) {
                if (loadFromDefaultUrl) {
                    dirtyFlags |= 8L;
                } else {
                    dirtyFlags |= 4L;
                }
            }

            // 0 is View.VISIBLE and 8 is View.GONE, so the primary image shows only for an entity
            // the user failed on.
            if (isFailed) {
                primaryImageVisibility = 0;
            } else {
                primaryImageVisibility = 8;
            }
        }

        // The default thumbnail is only read when the thumbnail URL is empty
        if ((dirtyFlags & 8L) != 0) {
            if (entity != null) {
                defaultStatusIcon = entity.getDefaultThumbUrl();
            }
        }

        // Set Status Icon
        if ((dirtyFlagsSet & 3L) != 0) {
            // Example: thumbUrl "a.png" loads a.png; thumbUrl "" sets bit 8 and loads
            // getDefaultThumbUrl(); a null thumbUrl loads null.
            if (!loadFromDefaultUrl) {
                defaultStatusIcon = thumbUrl;
            }
        }

        if ((dirtyFlagsSet) != 0) {
            // Helpers that take the whole entity receive it as is, so each must cope with a null
            // entity when only invalidateAll has run.
            this.primaryImage.setVisibility(primaryImageVisibility);
            EntityStatusViews.bindStatusIcon(this.secondaryImage, entity);
            EntityStatusViews.bindTypeLabel(this.countView, entityType);
            EntityListAdapter.bindRelevanceText(this.titleView, entity);
            EntityListAdapter.bindIntroCount(this.titleView, entity);
            EntityStatusViews.bindLockIcon(this.leadingIcon, entity);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.durationView, duration);
            EntityStatusViews.bindSubtitle(this.subtitleView, entity);
            EntityStatusViews.bindReattemptVisibility(this.nameView, entity);
            EntityStatusViews.bindDueDate(this.codeView, false, entity);
            // statusIcon is the view that receives the chosen URL, with the default placeholder
            // from PlaceholderImages.
            ImageViewKt.loadImageWithSize(this.statusIcon, defaultStatusIcon, 8, PlaceholderImages.getDefaultPlaceholder());
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.typeView, entityTitle);
            // typeView shows the entity title, and its text color follows the lock state.
            EntityStatusViews.bindTitleColor(this.typeView, isLocked);
            EntityListAdapter.bindRelevanceText(this.dateView, entity);
            EntityListAdapter.bindRelevanceBackground(this.dateView, entity);
        }
    }
}
