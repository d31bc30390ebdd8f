/*
 * Binds three variables to views. locked sets the visibility of secondaryTextView and statusView,
 * certified sets iconView, and gamificationEntity supplies the score text and the badge image.
 * Each of those three setters stores its value in the base class field, sets its own dirty bit and
 * requests a rebind. executeBindings then redoes only the groups whose bit, or the full-rebind bit
 * 0x8, is set. enrolled and entityVo are stored but set no bit and are not read while binding.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.ImageViewKt;
import com.caltavik.android.vos.entity.EntityVo;
import com.caltavik.android.vos.entity.GamificationEntityVO;
import com.caltavik.content.R;

/**
 * The data-binding class of layout/entity_user_score_view, the EntityInfoBinding that ModuleProgressView
 * inflates: the score and the badge of the gamification entity, the certificate icon while certified is
 * true and the rank views while locked is true (a null flag hides its views). No BR id names these
 * variables, so setVariable takes none; ModuleProgressView calls the setters.
 */
public class EntityUserScoreViewBinding extends EntityInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 1-5 are the bound views, found by their binding_N tags.
        sViewsWithIds = new SparseIntArray();
        // Views named by id take slots 6 to 12, above the five tagged slots, so the array needs 13
        // entries.
        sViewsWithIds.put(R.id.detailsLayout, 6);
        sViewsWithIds.put(R.id.detailsBarrier, 7);
        sViewsWithIds.put(R.id.footerLayout, 8);
        sViewsWithIds.put(R.id.footerTextView, 9);
        sViewsWithIds.put(R.id.titleTextView, 10);
        sViewsWithIds.put(R.id.topLineTextView, 11);
        sViewsWithIds.put(R.id.dividerView, 12);
    }

    @NonNull
    private final ConstraintLayout mboundView0;

    // 0x1 locked, 0x2 certified, 0x4 gamificationEntity, 0x8 full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    public EntityUserScoreViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 covers slots 0 to 12, with slot 0 being the root ConstraintLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private EntityUserScoreViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // This order must follow the base class constructor's parameters; a view cast to the wrong
        // type throws ClassCastException.
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[1], (AppCompatTextView) bindings[2],
                (AppCompatTextView) bindings[3], (LinearLayout) bindings[6], (Barrier) bindings[7],
                (LinearLayout) bindings[8], (AppCompatTextView) bindings[9], (AppCompatImageView) bindings[5],
                (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[10], (AppCompatTextView) bindings[11],
                (View) bindings[12]);
        // These five views were found by their binding tags; clearing the tags frees them once
        // mapping is done.
        this.iconView.setTag(null);
        this.primaryTextView.setTag(null);
        this.secondaryTextView.setTag(null);
        this.statusView.setTag(null);
        this.badgeImageView.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only the full-rebind bit is set, and all three masks in executeBindings include it,
            // so the first pass writes every bound view.
            mDirtyFlags = 0x8L;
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
        return false;
    }

    @Override
    public void setLocked(@Nullable Boolean locked) {
        this.locked = locked;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public void setCertified(@Nullable Boolean certified) {
        this.certified = certified;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    public void setEnrolled(@Nullable Boolean enrolled) {
        // Stores the value only; it sets no bit and schedules no rebind.
        this.enrolled = enrolled;
    }

    @Override
    public void setEntityVo(@Nullable EntityVo entityVo) {
        // Stores the value only; executeBindings does not read entityVo.
        this.entityVo = entityVo;
    }

    @Override
    public void setGamificationEntity(@Nullable GamificationEntityVO gamificationEntity) {
        this.gamificationEntity = gamificationEntity;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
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
            // The flags are taken and zeroed under the lock, so a setter running during this pass
            // sets a new bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x9 means locked (0x1) or a full rebind (0x8). After setLocked(true) the flags are 0x1:
        // 0x1 & 0x9 = 1, so both rank views become VISIBLE, while 0x1 & 0xa = 0 leaves iconView
        // alone. A null locked gives GONE, because Boolean.TRUE.equals(null) is false.
        if ((dirtyFlags & 0x9L) != 0) {
            int rankVisibility = Boolean.TRUE.equals(locked) ? View.VISIBLE : View.GONE;
            this.secondaryTextView.setVisibility(rankVisibility);
            this.statusView.setVisibility(rankVisibility);
        }
        // 0xa means certified (0x2) or a full rebind (0x8); a null certified hides the icon.
        if ((dirtyFlags & 0xaL) != 0) {
            this.iconView.setVisibility(Boolean.TRUE.equals(certified) ? View.VISIBLE : View.GONE);
        }
        // 0xc means gamificationEntity (0x4) or a full rebind. A null entity sets null text and
        // passes null to loadImage, and a score of 42 is shown as "42".
        if ((dirtyFlags & 0xcL) != 0) {
            GamificationEntityVO entity = gamificationEntity;
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.primaryTextView,
                    entity == null ? null : String.valueOf(entity.getScore()));
            ImageViewKt.loadImage(this.badgeImageView, entity == null ? null : entity.getCurrentBadgeThumbnail());
        }
    }
}
