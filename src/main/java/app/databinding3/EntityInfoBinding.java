/*
 * Abstract binding that exposes the views of an entity card. It holds three nullable Boolean flags
 * and two value objects for subclasses to bind. Each variable has an abstract setter for a
 * concrete subclass to implement. Only the two value objects have getters here, and those return
 * their fields as they are.
 */
package app.databinding3;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;

import com.caltavik.android.vos.entity.EntityVo;
import com.caltavik.android.vos.entity.GamificationEntityVO;

// Binding whose views are populated from an EntityVo or a GamificationEntityVO.
public abstract class EntityInfoBinding extends ViewDataBinding{

    /**
     * These are Boolean objects rather than primitives, so null is a possible state apart from
     * true and false.
     */
    @Nullable
    protected Boolean locked;

    @Nullable
    protected Boolean certified;

    @Nullable
    protected Boolean enrolled;

    @Nullable
    protected EntityVo entityVo;

    @Nullable
    protected GamificationEntityVO gamificationEntity;

    @NonNull
    public final AppCompatImageView iconView;

    @NonNull
    public final AppCompatTextView primaryTextView;

    @NonNull
    public final AppCompatTextView secondaryTextView;

    @NonNull
    public final LinearLayout detailsLayout;

    @NonNull
    public final Barrier detailsBarrier;

    @NonNull
    public final LinearLayout footerLayout;

    @NonNull
    public final AppCompatTextView footerTextView;

    @NonNull
    public final AppCompatImageView badgeImageView;

    @NonNull
    public final AppCompatTextView titleView;

    @NonNull
    public final AppCompatTextView subtitleView;

    @NonNull
    public final AppCompatTextView statusView;

    @NonNull
    public final View dividerView;

    /**
     * Three text-view parameters are stored under other field names: statusTextView goes to
     * statusView, titleTextView to titleView, and topLineTextView to subtitleView. Callers must
     * pass views in this parameter order, which differs from the order of the fields.
     */
    protected EntityInfoBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            @NonNull AppCompatImageView iconView,
            @NonNull AppCompatTextView primaryTextView,
            @NonNull AppCompatTextView secondaryTextView,
            @NonNull LinearLayout detailsLayout,
            @NonNull Barrier detailsBarrier,
            @NonNull LinearLayout footerLayout,
            @NonNull AppCompatTextView footerTextView,
            @NonNull AppCompatImageView badgeImageView,
            @NonNull AppCompatTextView statusTextView,
            @NonNull AppCompatTextView titleTextView,
            @NonNull AppCompatTextView topLineTextView,
            @NonNull View dividerView) {
        super(bindingComponent, root, localFieldCount);
        this.iconView = iconView;
        this.primaryTextView = primaryTextView;
        this.secondaryTextView = secondaryTextView;
        this.detailsLayout = detailsLayout;
        this.detailsBarrier = detailsBarrier;
        this.footerLayout = footerLayout;
        this.footerTextView = footerTextView;
        this.badgeImageView = badgeImageView;
        this.titleView = titleTextView;
        this.subtitleView = topLineTextView;
        this.statusView = statusTextView;
        this.dividerView = dividerView;
    }

    public abstract void setLocked(@Nullable Boolean locked);

    public abstract void setCertified(@Nullable Boolean certified);

    public abstract void setEnrolled(@Nullable Boolean enrolled);

    public abstract void setEntityVo(@Nullable EntityVo entityVo);

    public abstract void setGamificationEntity(@Nullable GamificationEntityVO gamificationEntity);

    /**
     * Returns the field directly. It is null until a subclass setter or same-package code assigns
     * it.
     */
    public EntityVo getEntityVo() {
        return entityVo;
    }

    /**
     * Like getEntityVo, this returns null until gamificationEntity has been assigned.
     */
    public GamificationEntityVO getGamificationEntity() {
        return gamificationEntity;
    }
}
