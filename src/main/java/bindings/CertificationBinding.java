/*
 * Abstract base for a certification row's binding: it keeps the badge image, container, level and
 * name text views handed in by a subclass, and the certification the subclass stores and reads
 * when it fills them.
 */
package bindings;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.caltavik.android.database.entities.user.Certification;

public abstract class CertificationBinding extends ViewDataBinding {

  public final AppCompatImageView badgeImage;

  public final ConstraintLayout container;

  public final TextView levelText;

  public final TextView nameText;

  /**
   * Set only through the subclass's setCertification and read back in its executeBindings.
   */
  protected Certification certification;

  protected CertificationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView badgeImage, ConstraintLayout container, TextView levelText,
      TextView nameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.badgeImage = badgeImage;
    this.container = container;
    this.levelText = levelText;
    this.nameText = nameText;
  }
}
