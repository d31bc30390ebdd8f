/*
 * An abstract binding base for one multiple-choice option. It holds a card, a check box and a
 * radio button, two image views, a content layout and an option text. An `MCIOptionVO` is kept for
 * a subclass to bind. Each view reference is final and set once in the constructor.
 */
package app.databinding3;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.caltavik.android.vos.content.quiz.multiplechoice.mci.MCIOptionVO;

public abstract class MciOptionBinding extends ViewDataBinding {

	public final CardView cardView;

	/**
	 * Both a check box and a radio button are held; nothing in this class shows or hides either
	 * one.
	 */
	public final CheckBox checkBox;

	public final AppCompatImageView optionImage;

	public final ConstraintLayout contentLayout;

	public final AppCompatImageView imageView2;

	public final RadioButton radioButton;

	public final AppCompatTextView optionText;

	/**
	 * The option to show; this class never assigns it, so it stays null until a subclass sets it.
	 */
	protected MCIOptionVO option;

	/**
	 * The seven view arguments are stored as given; they are expected to come from the same root
	 * passed to `ViewDataBinding`.
	 */
	protected MciOptionBinding(Object bindingComponent, View root, int localFieldCount,
	                           CardView cardView,
	                           CheckBox checkBox,
	                           AppCompatImageView optionImage,
	                           ConstraintLayout contentLayout,
	                           AppCompatImageView imageView2,
	                           RadioButton radioButton,
	                           AppCompatTextView optionText) {
		super(bindingComponent, root, localFieldCount);
		this.cardView = cardView;
		this.checkBox = checkBox;
		this.optionImage = optionImage;
		this.contentLayout = contentLayout;
		this.imageView2 = imageView2;
		this.radioButton = radioButton;
		this.optionText = optionText;
	}
}
