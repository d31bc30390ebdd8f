/*
 * Builds a ContentOrchestrator from a ContentViewFactorySelector, a ContentPlayerState, a
 * ContentEventBus and a ProgramModel. get() reads the four handles stored at construction and
 * passes their values through the static provideProgram to the orchestrator's constructor.
 */
package app.content.di;

import dagger.internal.Factory;

import com.caltavik.felix.readiness.models.ProgramModel;

import app.provider.ContentEventBus;

import app.contentplayer.ContentPlayerState;

/**
 * Builds ContentOrchestrator on top of the ContentViewFactorySelector from ContentManagerFactory, which
 * in turn takes the ContentEvent from ContentViewerFactory.
 */
public final class ProgramFactory implements Factory<ContentOrchestrator> {
  /**
   * Source of the selector passed first to provideProgram.
   */
  private final javax.inject.Provider<ContentViewFactorySelector> repositoryProvider;

  /**
   * pathProvider supplies the ContentPlayerState, and trackerProvider below supplies the
   * ContentEventBus.
   */
  private final javax.inject.Provider<ContentPlayerState> pathProvider;

  private final javax.inject.Provider<ContentEventBus> trackerProvider;

  private final javax.inject.Provider<ProgramModel> programModelProvider;

  public ProgramFactory(javax.inject.Provider<ContentViewFactorySelector> repositoryProvider,
      javax.inject.Provider<ContentPlayerState> pathProvider, javax.inject.Provider<ContentEventBus> trackerProvider,
      javax.inject.Provider<ProgramModel> programModelProvider) {
    this.repositoryProvider = repositoryProvider;
    this.pathProvider = pathProvider;
    this.trackerProvider = trackerProvider;
    this.programModelProvider = programModelProvider;
  }

  public static ProgramFactory create(javax.inject.Provider<ContentViewFactorySelector> repositoryProvider,
      javax.inject.Provider<ContentPlayerState> pathProvider, javax.inject.Provider<ContentEventBus> trackerProvider,
      javax.inject.Provider<ProgramModel> programModelProvider) {
    return new ProgramFactory(repositoryProvider, pathProvider, trackerProvider, programModelProvider);
  }

  /**
   * The first parameter is named contentViewFactory, but its type is ContentViewFactorySelector,
   * the product of ContentManagerFactory; the arguments reach ContentOrchestrator in the order
   * they arrive.
   */
  public static ContentOrchestrator provideProgram(ContentViewFactorySelector contentViewFactory,
      ContentPlayerState contentPlayerState, ContentEventBus contentEventBus,
      ProgramModel programModel) {
    return new ContentOrchestrator(contentViewFactory, contentPlayerState, contentEventBus, programModel);
  }

  /**
   * Each call reads all four handles anew and builds a new ContentOrchestrator; nothing is cached.
   */
  @Override
  public ContentOrchestrator get() {
    return provideProgram(repositoryProvider.get(), pathProvider.get(), trackerProvider.get(), programModelProvider.get());
  }
}
