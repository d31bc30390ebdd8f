package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltavik.content.R;

import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatTextView;
import app.contentplayer.ScoreBreakDownInfoItem;
import app.ui.entity.HtmlTextBinder;

/**
 * The views and variables of layout/score_breakdown_item, which QuestionHeaderBindingImpl binds.
 */
public abstract class QuestionHeaderBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatTextView firstText;
    @NonNull
    public final AppCompatTextView secondText;
    @NonNull
    public final AppCompatTextView thirdText;

    protected QuestionHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView firstText, AppCompatTextView secondText, AppCompatTextView thirdText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    @NonNull
    public static QuestionHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<QuestionHeaderBinding>inflateInternal(inflater, R.layout.score_breakdown_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static QuestionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<QuestionHeaderBinding>inflateInternal(inflater, R.layout.score_breakdown_item, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static QuestionHeaderBinding bind(@NonNull View view) {
        return (QuestionHeaderBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.score_breakdown_item);
    }
}
