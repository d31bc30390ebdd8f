/*
 * Declares the abstract binding for a voice-over recording screen. It exposes 21 final fields:
 * plain views, an InsightStatusView, and five nested bindings of other layouts, such as timerView,
 * which is typed as an OutOfSpaceBinding. It holds two bindable inputs, a VoiceOverPPTMissionVo
 * and a VoiceOverPPTRecordingFragmentViewModel, and declares an abstract setter only for the view
 * model.
 */
package app.databinding4;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.caltavik.android.modules.mission.base.InsightStatusView;
import com.caltavik.android.modules.mission.vop.record.VoiceOverPPTRecordingFragmentViewModel;
import com.caltavik.android.vos.mission.entity.VoiceOverPPTMissionVo;

public abstract class VoiceOverRecordingBinding extends ViewDataBinding {

  @NonNull
  public final FrameLayout recordingContainer;

  /**
   * Typed as a binding rather than a View because it wraps an included layout. Its views are
   * reached through that binding's own fields, as with the four other binding-typed fields below.
   */
  @NonNull
  public final VoiceOverPptLoadLocallyBinding playbackControls;

  @NonNull
  public final AppCompatImageView recordIcon;

  @NonNull
  public final AppCompatImageView pauseIcon;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView micIcon;

  /**
   * A custom view from the mission base module, held by its concrete type so callers can use its
   * own methods directly.
   */
  @NonNull
  public final InsightStatusView insightStatus;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final OutOfSpaceBinding timerView;

  @NonNull
  public final AppCompatTextView timerText;

  @NonNull
  public final FrameLayout progressContainer;

  @NonNull
  public final PermissionScreenLearnerBinding waveformView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final VoiceOverPptRecordingBinding scoreView;

  @NonNull
  public final AppCompatTextView scoreText;

  @NonNull
  public final AppCompatImageView retakeIcon;

  @NonNull
  public final VoiceOverPptRecordingBinding3 controlsBar;

  @NonNull
  public final AppCompatTextView statusText;

  @NonNull
  public final AppCompatImageView playIcon;

  @NonNull
  public final AppCompatImageView stopIcon;

  @Bindable
  protected VoiceOverPPTMissionVo voiceOverPptMission;

  @Bindable
  protected VoiceOverPPTRecordingFragmentViewModel viewModel;

  /**
   * Each argument is stored as-is in the field of the same role. Nested bindings must be passed
   * already built, because the constructor only assigns them.
   */
  protected VoiceOverRecordingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout recordingContainer, VoiceOverPptLoadLocallyBinding playbackControls,
      AppCompatImageView recordIcon, AppCompatImageView pauseIcon, View divider,
      AppCompatImageView micIcon, InsightStatusView insightStatus, AppCompatTextView titleText,
      AppCompatTextView subtitleText, OutOfSpaceBinding timerView, AppCompatTextView timerText,
      FrameLayout progressContainer, PermissionScreenLearnerBinding waveformView, ProgressBar progressBar,
      VoiceOverPptRecordingBinding scoreView, AppCompatTextView scoreText,
      AppCompatImageView retakeIcon, VoiceOverPptRecordingBinding3 controlsBar,
      AppCompatTextView statusText, AppCompatImageView playIcon, AppCompatImageView stopIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recordingContainer = recordingContainer;
    this.playbackControls = playbackControls;
    this.recordIcon = recordIcon;
    this.pauseIcon = pauseIcon;
    this.divider = divider;
    this.micIcon = micIcon;
    this.insightStatus = insightStatus;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.timerView = timerView;
    this.timerText = timerText;
    this.progressContainer = progressContainer;
    this.waveformView = waveformView;
    this.progressBar = progressBar;
    this.scoreView = scoreView;
    this.scoreText = scoreText;
    this.retakeIcon = retakeIcon;
    this.controlsBar = controlsBar;
    this.statusText = statusText;
    this.playIcon = playIcon;
    this.stopIcon = stopIcon;
  }

  /**
   * The only abstract setter here. It accepts a nullable view model, so implementations must
   * handle null.
   */
  public abstract void setViewModel(
      @Nullable VoiceOverPPTRecordingFragmentViewModel voiceoverRecordingFragmentViewModel);
}
