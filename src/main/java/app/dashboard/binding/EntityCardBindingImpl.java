/*
 * Binds an entity value object to a card layout of fifteen slots: the root, twelve tagged views
 * and two views found by id. setEntity stores the entity and sets dirty bit 0x1, and invalidateAll
 * sets 0x2; either one schedules executeBindings. That pass snapshots and clears the mask, then
 * reads the entity's fields once with null-safe defaults. It derives the completion icon
 * visibility and the thumbnail URL, then pushes every value through view setters and static
 * binding adapters. Nothing inside the entity is observed, so a change there shows only after
 * another setEntity or invalidateAll.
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
import app.program.ui.EntityViewBinder;
import app.ui.ImageViewKt;
import adapters.TextBindingAdapters;
import program.entitylist.ModuleRelevanceBindings;

import com.caltavik.android.database.enums.EntityType;
import com.caltavik.android.vos.entity.EntityVo;
import com.caltavik.android.widgets.PlaceholderImages;
import com.caltavik.readiness.dashboard.R;

public class EntityCardBindingImpl extends EntityCardBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // No included layouts. Slots 13 and 14 are found by id; all other slots are found by the
        // tags on their views.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.outlineIv, 13);
        sViewsWithIds.put(R.id.divider, 14);
    }
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final AppCompatTextView durationText;

    private long mDirtyFlags = -1L;

    public EntityCardBindingImpl(
            @NonNull final DataBindingComponent bindingComponent,
            @NonNull final View root
    ) {
        this(
                bindingComponent,
                root,
                mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds)
        );
    }

    private EntityCardBindingImpl(
            final DataBindingComponent bindingComponent,
            final View root,
            final Object[] bindings
    ) {
        // Passes 0 observed fields. Arguments follow the base constructor's order, for example
        // completionIcon is slot 4 and thumbnail is slot 13. Slot 5 has no base field and is kept
        // below as durationText.
        super(
                bindingComponent,
                root,
                0,
                (AppCompatImageView) bindings[4],
                (AppCompatImageView) bindings[3],
                (View) bindings[14],
                (AppCompatTextView) bindings[7],
                (AppCompatTextView) bindings[12],
                (AppCompatImageView) bindings[2],
                (AppCompatImageView) bindings[13],
                (AppCompatTextView) bindings[8],
                (AppCompatTextView) bindings[10],
                (AppCompatTextView) bindings[9],
                (AppCompatImageView) bindings[1],
                (AppCompatTextView) bindings[6],
                (AppCompatTextView) bindings[11]
        );
        // Clears the tags used to locate each data-bound view; the two views found by id are left
        // untouched.
        this.completionIcon.setTag(null);
        this.lockIcon.setTag(null);
        this.entityTypeText.setTag(null);
        this.statusIndicator.setTag(null);
        this.dueIcon.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.durationText = (AppCompatTextView) bindings[5];
        this.durationText.setTag(null);
        this.priorityBadge.setTag(null);
        this.typeIcon.setTag(null);
        this.viewCountText.setTag(null);
        this.ratingText.setTag(null);
        this.favoriteIcon.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // Only BR.item is accepted; any other id returns false, so the caller can tell it was not
        // applied. A value that is not an EntityVo fails the cast with ClassCastException.
        if (BR.item == variableId) {
            setEntity((EntityVo) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setEntity(@Nullable final EntityVo Entity) {
        // The field is written before the dirty bit so the scheduled pass reads the new entity.
        // notifyPropertyChanged then tells listeners on this binding that BR.item changed.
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
            // Replaces any pending bits with 0x2. The update test masks 0x3, so this bit and
            // setEntity's 0x1 cause the same full refresh.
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
        // Nothing is observed, so no change callback ever requests a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a setEntity during the pass sets a new bit and
            // schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        EntityVo entity = this.entity;
        String entityDuration = null;
        boolean entityIsEntityLockedValue = false;
        String entityTitle = null;
        EntityType entityType = null;
        String entityThumbUrl = null;
        boolean entityThumbUrlIsEmpty = false;
        int completionIconVisibility = 0;

        if ((dirtyFlags & 0x3L) != 0) {
            boolean entityIsUserFailedOnEntity = false;
            // With a null entity every value keeps its default: null strings and type and false
            // flags, so the completion icon is GONE.
            if (entity != null) {
                // read entity.duration
                entityDuration = entity.getDuration();
                // read entity.entityLockedValue
                entityIsEntityLockedValue = entity.isEntityLockedValue();
                // read entity.title
                entityTitle = entity.getTitle();
                // read entity.entityType
                entityType = entity.getEntityType();
                // read entity.thumbUrl
                entityThumbUrl = entity.getThumbUrl();
                // read entity.userFailedOnEntity
                entityIsUserFailedOnEntity = entity.isUserFailedOnEntity();
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (entityIsUserFailedOnEntity) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            // A null URL skips this test and counts as not empty, so it gets no default fallback.
            if (entityThumbUrl != null) {
                // read entity.thumbUrl.isEmpty()
                entityThumbUrlIsEmpty = entityThumbUrl.isEmpty();
            }
            // For example, thumbUrl "" sets 0x8 and the default thumbnail is read below, while a
            // null thumbUrl sets 0x4 and the image gets null.
            if ((dirtyFlags & 0x3L) != 0) {
                if (entityThumbUrlIsEmpty) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            // The completion icon is shown only when the user failed on the entity.
            completionIconVisibility = entityIsUserFailedOnEntity ? View.VISIBLE : View.GONE;
        }
        // the default thumbnail is only read when the entity's own thumbnail URL is empty
        String entityDefaultThumbUrl = ((dirtyFlags & 0x8L) != 0 && entity != null) ? entity.getDefaultThumbUrl() : null;
        // Uses the default thumbnail only when the entity's own URL is empty; otherwise it keeps
        // the own URL as it is.
        String thumbnailUrl = ((dirtyFlags & 0x3L) != 0) ? (entityThumbUrlIsEmpty ? entityDefaultThumbUrl : entityThumbUrl) : null;

        if ((dirtyFlags & 0x3L) != 0) {
            // update view visibility
            this.completionIcon.setVisibility(completionIconVisibility);
            // Several adapters take the whole entity, which may be null, rather than a value read
            // above.
            EntityViewBinder.bindIconVisibility(this.lockIcon, entity);
            // update view text
            EntityViewBinder.bindEntityTypeBadge(this.entityTypeText, entityType);
            // update view text
            ModuleRelevanceBindings.bindIntroCount(this.statusIndicator, entity);
            // update view background
            ModuleRelevanceBindings.bindRelevanceBackground(this.statusIndicator, entity);
            // update view icon
            EntityViewBinder.bindLockIcon(this.dueIcon, entity);
            // update view text
            TextBindingAdapters.setText(this.durationText, entityDuration);
            // update view text
            EntityViewBinder.bindStatusText(this.titleText, entity);
            // update view visibility
            EntityViewBinder.bindReattemptVisibility(this.priorityBadge, entity);
            // update view text
            EntityViewBinder.bindDueDate(this.typeIcon, false, entity);
            // Receives the resolved URL from above, not thumbUrl directly, together with 8 and the
            // user profile placeholder.
            ImageViewKt.loadImageWithSize(this.viewCountText, thumbnailUrl, 8, PlaceholderImages.getUserProfilePlaceholder());
            // update view text
            TextBindingAdapters.setText(this.ratingText, entityTitle);
            // The title's color follows the locked flag, which stays false for a null entity.
            EntityViewBinder.bindTitleColor(this.ratingText, entityIsEntityLockedValue);
            // update view text
            ModuleRelevanceBindings.bindRelevanceText(this.favoriteIcon, entity);
            // update view background
            ModuleRelevanceBindings.bindCountBackground(this.favoriteIcon, entity);
        }
    }
}
