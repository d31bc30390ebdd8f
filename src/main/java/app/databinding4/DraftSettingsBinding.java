/*
 * Declares the abstract data-binding base for a draft-settings layout: it exposes no views and
 * holds one bindable AldeVanSettingsVo for the concrete binding to store.
 */
package app.databinding4;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.caltavik.android.vos.mission.submission.AldeVanSettingsVo;

public abstract class DraftSettingsBinding extends ViewDataBinding {

  @Bindable
  protected AldeVanSettingsVo mDraftSettings;

  protected DraftSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
