/*
 * Abstract binding base for a score-breakdown parent row, holding its detail and question text
 * views and the ScoreBreakDownParentInfoItem bound to them; no setter is declared here.
 */
package app.databinding3;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.contentplayer.ScoreBreakDownParentInfoItem;

public abstract class ScoreBreakDownParentInfoBinding extends ViewDataBinding {
    public final AppCompatTextView detailText;
    public final AppCompatTextView questionText;

    /**
     * Protected so an implementing subclass can read it during binding; null until assigned.
     */
    protected  ScoreBreakDownParentInfoItem progressItem;

    protected ScoreBreakDownParentInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatTextView detailText, AppCompatTextView questionText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.detailText = detailText;
        this.questionText = questionText;
    }
}
