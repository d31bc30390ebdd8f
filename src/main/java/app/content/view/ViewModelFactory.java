/*
 * Dagger factory that assembles a ContentViewFactory from five view-model factories: video, audio,
 * embedded, handout and SCORM player. The constructor stores the five providers. Each get() asks
 * every provider once and passes the results to newInstance, so each call builds a new
 * ContentViewFactory. Whether the inner factories are shared between calls depends on what the
 * providers return. create and the constructor take the same five providers in the same order.
 */
package app.content.view;

import dagger.internal.Factory;

import com.caltavik.android.modules.content.handout.HandoutViewModel;
import com.caltavik.android.modules.content.media.audio.AudioViewModel;
import com.caltavik.android.modules.content.media.embded.EmbeddedViewViewModel;
import com.caltavik.android.modules.content.media.scorm.ScormPlayerViewViewModel;
import com.caltavik.android.modules.content.media.video.VideoViewModel;

import javax.inject.Provider;

public final class ViewModelFactory implements Factory<ContentViewFactory> {
  private final Provider<VideoViewModel.VideoViewModelFactory> videoViewModelProvider;

  private final Provider<AudioViewModel.AudioViewModelFactory> audioViewModelProvider;

  private final Provider<EmbeddedViewViewModel.EmbeddedViewModelFactory> embeddedViewModelProvider;

  private final Provider<HandoutViewModel.HandoutViewModelFactory> handoutViewModelProvider;

  private final Provider<ScormPlayerViewViewModel.ScormPlayerViewModelFactory> scormViewModelProvider;

  public ViewModelFactory(
      Provider<VideoViewModel.VideoViewModelFactory> videoViewModelProvider,
      Provider<AudioViewModel.AudioViewModelFactory> audioViewModelProvider,
      Provider<EmbeddedViewViewModel.EmbeddedViewModelFactory> embeddedViewModelProvider,
      Provider<HandoutViewModel.HandoutViewModelFactory> handoutViewModelProvider,
      Provider<ScormPlayerViewViewModel.ScormPlayerViewModelFactory> scormViewModelProvider) {
    this.videoViewModelProvider = videoViewModelProvider;
    this.audioViewModelProvider = audioViewModelProvider;
    this.embeddedViewModelProvider = embeddedViewModelProvider;
    this.handoutViewModelProvider = handoutViewModelProvider;
    this.scormViewModelProvider = scormViewModelProvider;
  }

  @Override
  public ContentViewFactory get() {
    // The providers are read in parameter order on each call. newInstance's parameter order must
    // match ContentViewFactory's constructor, because arguments of different types are passed by
    // position.
    return newInstance(videoViewModelProvider.get(), audioViewModelProvider.get(), embeddedViewModelProvider.get(), handoutViewModelProvider.get(), scormViewModelProvider.get());
  }

  public static ViewModelFactory create(
      Provider<VideoViewModel.VideoViewModelFactory> videoViewModelProvider,
      Provider<AudioViewModel.AudioViewModelFactory> audioViewModelProvider,
      Provider<EmbeddedViewViewModel.EmbeddedViewModelFactory> embeddedViewModelProvider,
      Provider<HandoutViewModel.HandoutViewModelFactory> handoutViewModelProvider,
      Provider<ScormPlayerViewViewModel.ScormPlayerViewModelFactory> scormViewModelProvider) {
    return new ViewModelFactory(videoViewModelProvider, audioViewModelProvider, embeddedViewModelProvider, handoutViewModelProvider, scormViewModelProvider);
  }

  /**
   * Callers that already hold the five factories can call this directly and skip the providers
   * entirely.
   */
  public static ContentViewFactory newInstance(
      VideoViewModel.VideoViewModelFactory videoViewModel, AudioViewModel.AudioViewModelFactory audioViewModel,
      EmbeddedViewViewModel.EmbeddedViewModelFactory embeddedViewModel,
      HandoutViewModel.HandoutViewModelFactory handoutViewModel,
      ScormPlayerViewViewModel.ScormPlayerViewModelFactory scormViewModel) {
    return new ContentViewFactory(videoViewModel, audioViewModel, embeddedViewModel, handoutViewModel, scormViewModel);
  }
}
