package app.content.di;

import a50.d_2;

import com.caltavik.felix.readiness.models.ProgramModel;

import app.provider.ContentEventBus;

import app.contentplayer.ContentPlayerState;

/**
 * Builds ContentOrchestrator on top of the ContentViewFactory2 from ContentManagerFactory, which
 * in turn takes the ContentEvent from ContentViewerFactory.
 */
public final class ProgramFactory implements d_2<ContentOrchestrator> {
  private final k80.a_2<ContentViewFactory2> repositoryProvider;

  /**
   * Despite the names, pathProvider holds ContentPlayerState and trackerProvider holds
   * ContentEventBus.
   */
  private final k80.a_2<ContentPlayerState> pathProvider;

  private final k80.a_2<ContentEventBus> trackerProvider;

  private final k80.a_2<ProgramModel> programModelProvider;

  public ProgramFactory(k80.a_2<ContentViewFactory2> repositoryProvider,
      k80.a_2<ContentPlayerState> pathProvider, k80.a_2<ContentEventBus> trackerProvider,
      k80.a_2<ProgramModel> programModelProvider) {
    this.repositoryProvider = repositoryProvider;
    this.pathProvider = pathProvider;
    this.trackerProvider = trackerProvider;
    this.programModelProvider = programModelProvider;
  }

  public static ProgramFactory create(k80.a_2<ContentViewFactory2> repositoryProvider,
      k80.a_2<ContentPlayerState> pathProvider, k80.a_2<ContentEventBus> trackerProvider,
      k80.a_2<ProgramModel> programModelProvider) {
    return new ProgramFactory(repositoryProvider, pathProvider, trackerProvider, programModelProvider);
  }

  public static ContentOrchestrator provideProgram(ContentViewFactory2 contentViewFactory2,
      ContentPlayerState contentPlayerState, ContentEventBus contentEventBus,
      ProgramModel programModel) {
    return new ContentOrchestrator(contentViewFactory2, contentPlayerState, contentEventBus, programModel);
  }

  @Override
  public ContentOrchestrator get() {
    // The program model is read per call, so each orchestrator gets whatever ProgramModel its
    // source yields when get() runs.
    return provideProgram(repositoryProvider.get(), pathProvider.get(), trackerProvider.get(), programModelProvider.get());
  }
}
