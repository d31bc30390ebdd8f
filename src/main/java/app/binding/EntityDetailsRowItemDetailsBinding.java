/*
 * Binds one row item for an EntityVo. setEntity stores the value, marks bit 0x1 and requests a
 * rebind; executeBindings later reads the entity to drive the failure icon and the
 * introduction-video icon, and passes it to static binding helpers for the thumbnail, title, badge
 * and subtitle views. The constructor maps eight view slots and passes six of them to the base
 * class. It keeps the card layout, intro icon and thumbnail view as its own fields, then runs
 * invalidateAll so the first frame is bound even before an entity is set. The dirty flags are read
 * and written under the instance lock, but the entity field is read without it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.harley_davidson.hdu.R;
import com.caltavik.android.vos.entity.EntityVo;

import program.entitylist.ModuleRelevanceBindings;
import app.ui.entity.EntityBindings;
import app.util.ViewVisibilityUtils;

public class EntityDetailsRowItemDetailsBinding extends EntityItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Only the thumbnail view has an id. Slots 1 to 6 come from binding tags and slot 0 is the
        // card root, which makes eight slots in all.
        sViewsWithIds.put(R.id.thumbImageView, 7);
    }
    // dirty bits: 0x1 entity, 0x2 invalidate all
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final ConstraintLayout cardLayout;
    /**
     * Shown or hidden in executeBindings depending on whether the entity reports a positive count
     * of introduction video parts.
     */
    @NonNull
    private final AppCompatImageView introIcon;
    /** The thumbnail the row adapter loads and taps (the same view as checkIv). */
    @NonNull
    public final AppCompatImageView thumbImageView;

    public EntityDetailsRowItemDetailsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private EntityDetailsRowItemDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[2]
            , (AppCompatImageView) bindings[3]
            , (AppCompatTextView) bindings[4]
            , (AppCompatImageView) bindings[1]
            , (AppCompatImageView) bindings[7]
            , (AppCompatTextView) bindings[5]
        );
        this.iconIv.setTag(null);
        this.thumbnailIv.setTag(null);
        this.titleTv.setTag(null);
        this.badgeIv.setTag(null);
        this.cardLayout = (ConstraintLayout) bindings[0];
        this.cardLayout.setTag(null);
        this.introIcon = (AppCompatImageView) bindings[6];
        this.introIcon.setTag(null);
        this.thumbImageView = (AppCompatImageView) bindings[7];
        this.subtitleTv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full rebind; the 0x3 mask in executeBindings treats it the same
                // as an entity change.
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 55 is the only variable this binding handles; any other id leaves the state untouched
        // and returns false.
        if (55 == variableId) {
            setEntity((EntityVo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setEntity(@Nullable EntityVo Entity) {
        // The field is written before the flag is set, so the rebind requested below reads the new
        // entity.
        this.mEntity = Entity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void executeBindings() {
        // The flags are copied and cleared in one locked step. A setEntity that runs after this
        // point sets the bit again and schedules another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        EntityVo entity = mEntity;
        int entityProgressVOsGetVisibilityViewVISIBLEViewGONE = 0;
        boolean entityProgressVOsIsUserFailedOnEntity = false;
        boolean AppCompatImageViewAppCompatTextViewScoreintGetTagViewINTRODUCTIONVIDEOCONTENTPARTSIntegerAppCompatTextViewSCORETextViewBinding = false;
        Integer entityProgressVOsGetTagViewINTRODUCTIONVIDEOCONTENTPARTSIntegerWrapperIntroductionVideoContentPartsNClassIntegerWrapperClass = null;

        if((dirtyFlags & 0x3L) != 0) {



                // With a null entity both derived values keep their defaults: the failure icon
                // becomes GONE and the intro icon is hidden, since safeUnbox turns a null count
                // into 0.
                if (entity != null) {
                    entityProgressVOsIsUserFailedOnEntity = entity.isUserFailedOnEntity();
                    entityProgressVOsGetTagViewINTRODUCTIONVIDEOCONTENTPARTSIntegerWrapperIntroductionVideoContentPartsNClassIntegerWrapperClass = entity.getIntroductionVideoContentParts();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(entityProgressVOsIsUserFailedOnEntity) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // An entity whose isUserFailedOnEntity is true yields View.VISIBLE for the icon
                // view; false yields View.GONE, which also removes the icon from the layout.
                entityProgressVOsGetVisibilityViewVISIBLEViewGONE = ((entityProgressVOsIsUserFailedOnEntity) ? (View.VISIBLE) : (View.GONE));

                // the intro icon shows when the entity has introduction video parts
                AppCompatImageViewAppCompatTextViewScoreintGetTagViewINTRODUCTIONVIDEOCONTENTPARTSIntegerAppCompatTextViewSCORETextViewBinding = (ViewDataBinding.safeUnbox(entityProgressVOsGetTagViewINTRODUCTIONVIDEOCONTENTPARTSIntegerWrapperIntroductionVideoContentPartsNClassIntegerWrapperClass) > 0);
            if((dirtyFlags & 0x3L) != 0) {
                if(AppCompatImageViewAppCompatTextViewScoreintGetTagViewINTRODUCTIONVIDEOCONTENTPARTSIntegerAppCompatTextViewSCORETextViewBinding) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        }
        // Views are updated only when the entity changed or everything was invalidated. Each
        // helper receives the entity itself, so each gets null when no entity is set.
        if ((dirtyFlags & 0x3L) != 0) {

            this.iconIv.setVisibility(entityProgressVOsGetVisibilityViewVISIBLEViewGONE);
            EntityBindings.bindEntityIcon(this.thumbnailIv, entity);
            ModuleRelevanceBindings.bindIntroCount(this.titleTv, entity);
            ModuleRelevanceBindings.bindRelevanceBackground(this.titleTv, entity);
            EntityBindings.bindLockIcon(this.badgeIv, entity);
            ViewVisibilityUtils.setVisibleOrGone(this.introIcon, AppCompatImageViewAppCompatTextViewScoreintGetTagViewINTRODUCTIONVIDEOCONTENTPARTSIntegerAppCompatTextViewSCORETextViewBinding);
            ModuleRelevanceBindings.bindRelevanceText(this.subtitleTv, entity);
            ModuleRelevanceBindings.bindCountBackground(this.subtitleTv, entity);
        }
    }
}
