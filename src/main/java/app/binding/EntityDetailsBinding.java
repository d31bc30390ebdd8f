/*
 * Abstract binding for entity details screens. It holds a progress section binding, a container,
 * two dividers, a title, a fragment container and a module progress view, plus three protected
 * values (entity, course map and gamification). A subclass such as CourseDetailsBinding fills
 * these values through setters and reads them when binding.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.caltavik.android.modules.entity.details.ModuleProgressView;
import com.caltavik.android.vos.entity.CourseMapVo;
import com.caltavik.android.vos.entity.EntityVo;
import com.caltavik.android.vos.entity.GamificationEntityVO;

public abstract class EntityDetailsBinding extends ViewDataBinding {
    /**
     * These stay null until a subclass setter runs; CourseDetailsBinding reads all three in
     * executeBindings.
     */
    protected GamificationEntityVO gamification;
    protected CourseMapVo courseMap;
    public final LinearLayout container;
    public final FragmentContainerView frameLayout;
    public final View divider;
    public final View divider2;
    public final ModuleProgressView moduleProgressView;
    public final CourseMapItemBinding progressSection;
    protected EntityVo entity;
    public final AppCompatTextView title;

    /**
     * A subclass must pass views in this parameter order, which differs from the field order.
     */
    protected EntityDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount, CourseMapItemBinding progressSection, LinearLayout container, View divider, View divider2, AppCompatTextView title, FragmentContainerView frameLayout, ModuleProgressView moduleProgressView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressSection = progressSection;
        this.container = container;
        this.divider = divider;
        this.divider2 = divider2;
        this.title = title;
        this.frameLayout = frameLayout;
        this.moduleProgressView = moduleProgressView;
    }
}
