/*
 * An abstract binding base for the `learning_object_content_bottom_bar` layout. It exposes sixteen
 * final view references: close, hint, factopedia, more and tooltip buttons; an info image; a
 * right-hand label; score containers and texts; a wrong-attempt view; and the layout's barrier and
 * two guidelines. The static `inflate` methods inflate that layout and return the binding, so
 * callers reach the bar's views only through these fields. No variable is declared, so the fields
 * are the whole interface.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltavik.android.widgets.WrongAttemptView;
import com.caltavik.content.R;

public abstract class WelbeTraContentBottomBarBinding extends ViewDataBinding {

	public final AppCompatImageButton closeButton;

	public final AppCompatImageButton hintButton;

	/**
	 * The root container of the bar.
	 */
	public final ConstraintLayout rootLayout;

	/**
	 * A ConstraintLayout `Barrier` positions other views against the edge of a set of views;
	 * exposing it lets code read that set.
	 */
	public final Barrier centerBarrier;

	/**
	 * `leftGuideline` and `rightGuideline` are ConstraintLayout `Guideline`s; they are invisible
	 * and only anchor constraints.
	 */
	public final Guideline leftGuideline;

	public final Guideline rightGuideline;

	public final AppCompatImageView infoImage;

	public final AppCompatImageButton factopediaButton;

	public final AppCompatImageButton moreButton;

	public final AppCompatTextView rightLabel;

	/**
	 * `scoreContainer` and `scoreLoadingContainer` are separate containers, so code that uses the
	 * bar can switch between them by visibility.
	 */
	public final LinearLayout scoreContainer;

	public final LinearLayout scoreLoadingContainer;

	public final AppCompatTextView scoreText;

	public final AppCompatTextView scoreTitleText;

	public final AppCompatImageButton tooltipButton;

	public final WrongAttemptView wrongAttemptView;

	/**
	 * Each of the sixteen views is stored as given; the order of the arguments must match the
	 * order a subclass passes them in.
	 */
	protected WelbeTraContentBottomBarBinding(Object bindingComponent, View root, int localFieldCount,
			AppCompatImageButton closeButton, AppCompatImageButton hintButton, ConstraintLayout rootLayout, Barrier centerBarrier, Guideline leftGuideline, Guideline rightGuideline, AppCompatImageView infoImage, AppCompatImageButton factopediaButton, AppCompatImageButton moreButton, AppCompatTextView rightLabel, LinearLayout scoreContainer, LinearLayout scoreLoadingContainer, AppCompatTextView scoreText, AppCompatTextView scoreTitleText, AppCompatImageButton tooltipButton, WrongAttemptView wrongAttemptView) {
		super(bindingComponent, root, localFieldCount);
		this.closeButton = closeButton;
		this.hintButton = hintButton;
		this.rootLayout = rootLayout;
		this.centerBarrier = centerBarrier;
		this.leftGuideline = leftGuideline;
		this.rightGuideline = rightGuideline;
		this.infoImage = infoImage;
		this.factopediaButton = factopediaButton;
		this.moreButton = moreButton;
		this.rightLabel = rightLabel;
		this.scoreContainer = scoreContainer;
		this.scoreLoadingContainer = scoreLoadingContainer;
		this.scoreText = scoreText;
		this.scoreTitleText = scoreTitleText;
		this.tooltipButton = tooltipButton;
		this.wrongAttemptView = wrongAttemptView;
	}

	/**
	 * Uses the default binding component and attaches the bar to `root` only when `attachToRoot`
	 * is true.
	 */
	public static WelbeTraContentBottomBarBinding inflate(LayoutInflater inflater,
			ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	/**
	 * A deprecated overload that takes an explicit component and forwards it unchanged.
	 */
	@Deprecated
	public static WelbeTraContentBottomBarBinding inflate(LayoutInflater inflater,
			ViewGroup root, boolean attachToRoot, Object component) {
		// The layout resource is fixed here, so both overloads always inflate the same bar layout.
		return ViewDataBinding.inflateInternal(inflater, R.layout.learning_object_content_bottom_bar, root, attachToRoot, component);
	}
}
