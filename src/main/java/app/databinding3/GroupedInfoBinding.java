/*
 * An abstract data-binding base for a layout with a title, a subtitle and two sections. Each
 * section is a divider, a ConstraintLayout `Group` and two text views. A `SummaryScoreBoardVo` is
 * kept for a subclass to bind. Every view reference is final and is passed in once through the
 * constructor.
 */
package app.databinding3;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import assessment.summary.SummaryScoreBoardVo;

public abstract class GroupedInfoBinding extends ViewDataBinding {

	public final AppCompatTextView titleText;

	public final AppCompatTextView subtitleText;

	public final View dividerView;

	/**
	 * A ConstraintLayout `Group` applies its own visibility to all the views it references, so one
	 * call can show or hide a whole section.
	 */
	public final Group group1;

	public final AppCompatTextView text1;

	public final AppCompatTextView text2;

	public final View dividerView2;

	public final Group group2;

	public final AppCompatTextView text3;

	public final AppCompatTextView text4;

	/**
	 * Only a subclass writes this variable; this class never reads or sets it.
	 */
	protected SummaryScoreBoardVo section;

	/**
	 * The ten view arguments are stored in the order they are given; they must come from the root
	 * that is passed to the super constructor.
	 */
	protected GroupedInfoBinding(Object bindingComponent, View root, int localFieldCount,
	                             AppCompatTextView titleText, AppCompatTextView subtitleText, View dividerView,
	                             Group group1, AppCompatTextView text1, AppCompatTextView text2,
	                             View dividerView2, Group group2, AppCompatTextView text3,
	                             AppCompatTextView text4) {
		super(bindingComponent, root, localFieldCount);
		this.titleText = titleText;
		this.subtitleText = subtitleText;
		this.dividerView = dividerView;
		this.group1 = group1;
		this.text1 = text1;
		this.text2 = text2;
		this.dividerView2 = dividerView2;
		this.group2 = group2;
		this.text3 = text3;
		this.text4 = text4;
	}
}
