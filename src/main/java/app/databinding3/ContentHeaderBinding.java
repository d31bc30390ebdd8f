/*
 * An abstract data-binding base for a header layout. It holds seven final view references and a
 * `BooleanSummaryItem` variable. A subclass passes the views into the constructor once, after
 * pulling them out of the inflated layout, and reads `item` when it writes values into those
 * views.
 */
package app.databinding3;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.entity.summary.BooleanSummaryItem;

public abstract class ContentHeaderBinding extends ViewDataBinding {

	public final AppCompatTextView titleView;

	public final AppCompatTextView subtitleView;

	public final AppCompatImageView iconView;

	public final AppCompatTextView nameView;

	public final AppCompatTextView descriptionView;

	public final AppCompatTextView dateView;

	public final AppCompatTextView statusView;

	/**
	 * Protected so a subclass can store and read it while binding; nothing in this class assigns
	 * it, so it stays null until a subclass sets it.
	 */
	protected BooleanSummaryItem item;

	/**
	 * `localFieldCount` goes straight to `ViewDataBinding` and sizes its table of observed fields;
	 * each view argument must already come from the inflated root.
	 */
	protected ContentHeaderBinding(Object bindingComponent, View root, int localFieldCount,
	                               AppCompatTextView titleView,
	                               AppCompatTextView subtitleView,
	                               AppCompatImageView iconView,
	                               AppCompatTextView nameView,
	                               AppCompatTextView descriptionView,
	                               AppCompatTextView dateView,
	                               AppCompatTextView statusView) {
		super(bindingComponent, root, localFieldCount);
		this.titleView = titleView;
		this.subtitleView = subtitleView;
		this.iconView = iconView;
		this.nameView = nameView;
		this.descriptionView = descriptionView;
		this.dateView = dateView;
		this.statusView = statusView;
	}
}
