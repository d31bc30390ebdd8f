/*
 * Abstract binding base for a sectional ranking row, exposing its rank button and rank text view
 * together with the SectionalRanking they show.
 */
package app.databinding3;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.caltavik.android.vos.leaderboard.SectionalRanking;

public abstract class SectionalRankingItemBinding extends ViewDataBinding {
    public final AppCompatImageButton rankButton;
    public final AppCompatTextView rankText;

    /**
     * Null until an implementing subclass assigns it; protected so that subclass can read it while
     * binding.
     */
    protected SectionalRanking sectionalRanking;

    protected SectionalRankingItemBinding(Object _bindingComponent, View _root,
        int _localFieldCount, AppCompatImageButton rankButton, AppCompatTextView rankText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rankButton = rankButton;
        this.rankText = rankText;
    }
}
