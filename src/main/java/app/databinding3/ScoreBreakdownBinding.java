/*
 * An abstract binding base for the `score_breakdown` layout. It holds a back button, a title text,
 * the root `ConstraintLayout` and a recycler view. The static `inflate` methods inflate that
 * layout and return the binding, either with the default binding component or with one the caller
 * passes in.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltavik.android.widgets.flow.recyclerview.MTRecyclerView;
import com.caltavik.content.R;

public abstract class ScoreBreakdownBinding extends ViewDataBinding {

	public final AppCompatImageButton backButton;

	public final AppCompatTextView titleText;

	/**
	 * The layout's root container, exposed so callers can reach it directly.
	 */
	public final ConstraintLayout rootLayout;

	public final MTRecyclerView scoreRecycler;

	protected ScoreBreakdownBinding(Object bindingComponent, View root, int localFieldCount,
	                                AppCompatImageButton backButton,
	                                AppCompatTextView titleText,
	                                ConstraintLayout rootLayout,
	                                MTRecyclerView scoreRecycler) {
		super(bindingComponent, root, localFieldCount);
		this.backButton = backButton;
		this.titleText = titleText;
		this.rootLayout = rootLayout;
		this.scoreRecycler = scoreRecycler;
	}

	/**
	 * Uses the component from `DataBindingUtil.getDefaultComponent()`; when `attachToRoot` is
	 * true, the inflated view is added to `root`.
	 */
	public static ScoreBreakdownBinding inflate(LayoutInflater inflater,
			ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	/**
	 * Kept as a deprecated overload for callers that supply their own component object.
	 */
	@Deprecated
	public static ScoreBreakdownBinding inflate(LayoutInflater inflater,
			ViewGroup root, boolean attachToRoot, Object component) {
		// The generic `inflateInternal` return is inferred as `ScoreBreakdownBinding`, so no cast
		// is written.
		return ViewDataBinding.inflateInternal(inflater, R.layout.score_breakdown, root, attachToRoot, component);
	}
}
