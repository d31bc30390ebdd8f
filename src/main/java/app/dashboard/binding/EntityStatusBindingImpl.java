/*
 * Binds an entity value object to a status row of ten slots: the root, eight tagged views and one
 * view found by id. setEntity sets dirty bit 0x1 and invalidateAll sets 0x2, and each schedules
 * executeBindings. That pass snapshots and clears the mask, reads the entity once with null-safe
 * defaults, and derives three icon visibilities and the thumbnail URL before writing every view.
 * Nothing inside the entity is observed, so a change there shows only after another setEntity or
 * invalidateAll.
 */
package app.dashboard.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import dashboard.BR;
import adapters.TextBindingAdapters;
import app.program.ui.EntityViewBinder;
import app.ui.ImageViewKt;
import program.entitylist.ModuleRelevanceBindings;

import com.caltavik.android.database.enums.EntityStatus;
import com.caltavik.android.database.enums.EntityType;
import com.caltavik.android.vos.entity.EntityVo;
import com.caltavik.android.widgets.PlaceholderImages;
import com.caltavik.readiness.dashboard.R;

public class EntityStatusBindingImpl extends EntityStatusBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // No included layouts; only slot 9 is found by id.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.outlineIv, 9);
    }
    @NonNull
    private final ConstraintLayout rootLayout;

    private long mDirtyFlags = -1L;

    public EntityStatusBindingImpl(
            @NonNull final DataBindingComponent bindingComponent,
            @NonNull final View root
    ) {
        this(
                bindingComponent,
                root,
                mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds)
        );
    }

    private EntityStatusBindingImpl(
            final DataBindingComponent bindingComponent,
            final View root,
            final Object[] bindings
    ) {
        // Passes 0 observed fields. Arguments follow the base constructor's order:
        // availabilityIcon slot 4, statusIcon 3, typeIcon 6, lockIcon 2, previewIcon 9,
        // cardStatusText 7, thumbnailView 1, titleText 5, progressText 8.
        super(
                bindingComponent,
                root,
                0,
                (AppCompatImageView) bindings[4],
                (AppCompatImageView) bindings[3],
                (AppCompatTextView) bindings[6],
                (AppCompatImageView) bindings[2],
                (AppCompatImageView) bindings[9],
                (AppCompatTextView) bindings[7],
                (AppCompatImageView) bindings[1],
                (AppCompatTextView) bindings[5],
                (AppCompatTextView) bindings[8]
        );
        // Clears the tags used to locate the tagged views; previewIcon, found by id, is not
        // touched.
        this.availabilityIcon.setTag(null);
        this.statusIcon.setTag(null);
        this.typeIcon.setTag(null);
        this.lockIcon.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.cardStatusText.setTag(null);
        this.thumbnailView.setTag(null);
        this.titleText.setTag(null);
        this.progressText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // Only BR.item is accepted. Other ids return false, and a value of the wrong type fails
        // the cast.
        if (BR.item == variableId) {
            setEntity((EntityVo) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setEntity(@Nullable final EntityVo Entity) {
        // The field is set first, then bit 0x1, so the scheduled pass reads this entity. Listeners
        // on BR.item are notified before the rebind request.
        this.entity = Entity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces pending bits with 0x2. Both 0x1 and 0x2 fall inside the 0x3 mask that
            // triggers a full refresh.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so this never asks for a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String entityTitle = null;
        String entityThumbUrl = null;
        EntityType entityType = null;
        int availabilityIconVisibility = 0;
        int lockIconVisibility = 0;
        int statusIconVisibility = 0;
        boolean entityThumbUrlIsEmpty = false;
        synchronized(this) {
            // Read and cleared under the lock, so a setEntity arriving mid-pass sets a fresh bit
            // and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        EntityVo entity = this.entity;

        if ((dirtyFlags & 0x3L) != 0) {
            boolean entityIsEntityLockedValue = false;
            boolean entityIsUserFailedOnEntity = false;
            EntityStatus entityStatus = null;
            // With a null entity the flags stay false and the status stays null, so all three
            // icons end up GONE and the text values are null.
            if (entity != null) {
                // read entity.entityLockedValue
                entityIsEntityLockedValue = entity.isEntityLockedValue();
                // read entity.title
                entityTitle = entity.getTitle();
                // read entity.entityType
                entityType = entity.getEntityType();
                // read entity.thumbUrl
                entityThumbUrl = entity.getThumbUrl();
                // read entity.status
                entityStatus = entity.getStatus();
                // read entity.userFailedOnEntity
                entityIsUserFailedOnEntity = entity.isUserFailedOnEntity();
            }

            if((dirtyFlags & 0x3L) != 0) {
                if(entityIsEntityLockedValue) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(entityIsUserFailedOnEntity) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            // The lock icon is shown only for a locked entity; it is set directly here, not
            // through an adapter.
            lockIconVisibility = entityIsEntityLockedValue ? View.VISIBLE : View.GONE;
            // A plain enum comparison: a null status is simply not COMPLETED, so the status icon
            // is GONE.
            boolean entityStatusCompleted = entityStatus == EntityStatus.COMPLETED;
            availabilityIconVisibility = entityIsUserFailedOnEntity ? View.VISIBLE : View.GONE;
            if((dirtyFlags & 0x3L) != 0) {
                if(entityStatusCompleted) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            // A null URL is treated as not empty and gets no default fallback.
            if (entityThumbUrl != null) {
                // read entity.thumbUrl.isEmpty()
                entityThumbUrlIsEmpty = entityThumbUrl.isEmpty();
            }
            // For example, thumbUrl "" sets 0x8, so the default thumbnail is read below; a
            // non-empty URL sets 0x4 and is used as it is.
            if ((dirtyFlags & 0x3L) != 0) {
                if (entityThumbUrlIsEmpty) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            statusIconVisibility = entityStatusCompleted ? View.VISIBLE : View.GONE;
        }
        // the default thumbnail is only read when the entity's own thumbnail URL is empty
        String entityDefaultThumbUrl = ((dirtyFlags & 0x8L) != 0 && entity != null) ? entity.getDefaultThumbUrl() : null;
        // Uses the entity's own URL unless it is empty, in which case it uses the default read
        // above.
        String thumbnailUrl = ((dirtyFlags & 0x3L) != 0) ? (entityThumbUrlIsEmpty ? entityDefaultThumbUrl : entityThumbUrl) : null;

        if ((dirtyFlags & 0x3L) != 0) {
            // update view visibility
            this.availabilityIcon.setVisibility(availabilityIconVisibility);
            // update view visibility
            this.statusIcon.setVisibility(statusIconVisibility);
            // update view text
            EntityViewBinder.bindEntityTypeBadge(this.typeIcon, entityType);
            // update view visibility
            this.lockIcon.setVisibility(lockIconVisibility);
            // update view text
            EntityViewBinder.bindStatusText(this.cardStatusText, entity);
            // Gets the resolved URL, with 8 and the user profile placeholder passed through.
            ImageViewKt.loadImageWithSize(this.thumbnailView, thumbnailUrl, 8, PlaceholderImages.getUserProfilePlaceholder());
            // update view text
            TextBindingAdapters.setText(this.titleText, entityTitle);
            // update view text
            ModuleRelevanceBindings.bindRelevanceText(this.progressText, entity);
        }
    }
}
