package bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.performance.summary.IntHolder;

/**
 * Base binding for a program row. It holds the root layout, icon, title and value views, plus the
 * IntHolder that setProgram stores.
 */
public abstract class ProgramItemBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    public final ImageView iconImage;
    public final TextView titleText;
    public final TextView valueText;
    protected IntHolder program;

    /** The block as the performance overview names it: the certifications block. */
    public final ConstraintLayout certificationsBlock;

    protected ProgramItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout rootLayout, ImageView iconImage, TextView titleText, TextView valueText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.valueText = valueText;
        this.certificationsBlock = rootLayout;
    }

    /** The certification count the block shows, under the name the performance overview sets it by. */
    public void setSummary(IntHolder summary) {
        setProgram(summary);
    }

    public abstract void setProgram(IntHolder program);
}
