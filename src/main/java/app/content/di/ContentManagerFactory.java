/*
 * Builds a ContentViewFactorySelector from nine inputs: the quiz view models, a ContentEvent and
 * seven view factories. The constructor and create only store the nine Provider handles, and
 * nothing is read from them until get() runs. get() asks each handle for a value and hands the
 * results, in a fixed order, to the static provideRepository, which calls the selector's
 * constructor. Because provideRepository is static, code that already holds the nine values can
 * build a selector without any factory instance.
 */
package app.content.di;

import dagger.internal.Factory;

import com.caltavik.android.modules.content.development.NoSupportedContentViewFactory;
import com.caltavik.android.modules.content.entitysummary.EntitySummaryViewFactory;
import com.caltavik.android.modules.content.handout.HandoutViewFactory;
import com.caltavik.android.modules.content.locked.LockedContentViewFactory;
import com.caltavik.android.modules.content.media.image.ImageViewerViewFactory;

import app.content.view.ContentViewFactory;

import app.di.quiz.QuizViewModels;

import app.viewer.ContentViewerViewFactory;

/**
 * Builds ContentViewFactorySelector from the quiz view models, the ContentEvent that ContentViewerFactory
 * produces, and seven view factories.
 */
public final class ContentManagerFactory implements Factory<ContentViewFactorySelector> {
  /**
   * Source of the QuizViewModels passed first to the selector; the other eight fields follow the
   * same order as the constructor parameters and the arguments in get().
   */
  private final javax.inject.Provider<QuizViewModels> repositoryProvider;
  private final javax.inject.Provider<ContentEvent> contentProvider;
  /**
   * Holds the ContentViewFactory source even though it is named syncProvider; it becomes the third
   * argument, while downloadProvider below supplies the seventh, ContentViewerViewFactory.
   */
  private final javax.inject.Provider<ContentViewFactory> syncProvider;
  private final javax.inject.Provider<ImageViewerViewFactory> imageProvider;
  /**
   * Supplies the NoSupportedContentViewFactory, which provideRepository receives under the name
   * developmentViewFactory.
   */
  private final javax.inject.Provider<NoSupportedContentViewFactory> developmentProvider;
  private final javax.inject.Provider<HandoutViewFactory> handoutProvider;
  private final javax.inject.Provider<ContentViewerViewFactory> downloadProvider;
  private final javax.inject.Provider<EntitySummaryViewFactory> summaryProvider;
  private final javax.inject.Provider<LockedContentViewFactory> lockedProvider;

  /**
   * Stores the handles without calling them, so building this factory never creates any of the
   * nine dependencies.
   */
  public ContentManagerFactory(javax.inject.Provider<QuizViewModels> repositoryProvider,
      javax.inject.Provider<ContentEvent> contentProvider, javax.inject.Provider<ContentViewFactory> syncProvider,
      javax.inject.Provider<ImageViewerViewFactory> imageProvider, javax.inject.Provider<NoSupportedContentViewFactory> developmentProvider,
      javax.inject.Provider<HandoutViewFactory> handoutProvider, javax.inject.Provider<ContentViewerViewFactory> downloadProvider,
      javax.inject.Provider<EntitySummaryViewFactory> summaryProvider, javax.inject.Provider<LockedContentViewFactory> lockedProvider) {
    this.repositoryProvider = repositoryProvider;
    this.contentProvider = contentProvider;
    this.syncProvider = syncProvider;
    this.imageProvider = imageProvider;
    this.developmentProvider = developmentProvider;
    this.handoutProvider = handoutProvider;
    this.downloadProvider = downloadProvider;
    this.summaryProvider = summaryProvider;
    this.lockedProvider = lockedProvider;
  }

  /**
   * Static entry that only forwards to the constructor with the same nine handles in the same
   * order.
   */
  public static ContentManagerFactory create(javax.inject.Provider<QuizViewModels> repositoryProvider,
      javax.inject.Provider<ContentEvent> contentProvider, javax.inject.Provider<ContentViewFactory> syncProvider,
      javax.inject.Provider<ImageViewerViewFactory> imageProvider, javax.inject.Provider<NoSupportedContentViewFactory> developmentProvider,
      javax.inject.Provider<HandoutViewFactory> handoutProvider, javax.inject.Provider<ContentViewerViewFactory> downloadProvider,
      javax.inject.Provider<EntitySummaryViewFactory> summaryProvider, javax.inject.Provider<LockedContentViewFactory> lockedProvider) {
    return new ContentManagerFactory(repositoryProvider, contentProvider, syncProvider, imageProvider, developmentProvider, handoutProvider, downloadProvider, summaryProvider, lockedProvider);
  }

  /**
   * The parameter order mirrors ContentViewFactorySelector's constructor. ContentViewFactory and
   * ContentViewerViewFactory are different types with close names, so check both when reordering.
   */
  public static ContentViewFactorySelector provideRepository(QuizViewModels quizViewModels,
      ContentEvent contentEvent, ContentViewFactory contentViewFactory,
      ImageViewerViewFactory imageViewerViewFactory,
      NoSupportedContentViewFactory developmentViewFactory,
      HandoutViewFactory handoutViewFactory, ContentViewerViewFactory contentViewerViewFactory,
      EntitySummaryViewFactory entitySummaryViewFactory,
      LockedContentViewFactory lockedContentViewFactory) {
    // Pure pass-through: each argument goes to the same position in the ContentViewFactorySelector
    // constructor with no checks, so a null argument reaches the selector unchanged.
    return new ContentViewFactorySelector(quizViewModels, contentEvent, contentViewFactory, imageViewerViewFactory, developmentViewFactory, handoutViewFactory, contentViewerViewFactory, entitySummaryViewFactory, lockedContentViewFactory);
  }

  /**
   * Java evaluates the nine get() calls left to right, so if one provider throws, the providers
   * after it are not read and no selector is built.
   */
  @Override
  public ContentViewFactorySelector get() {
    // All nine sources are read on every call, and each call builds a new ContentViewFactorySelector.
    return provideRepository(repositoryProvider.get(), contentProvider.get(), syncProvider.get(), imageProvider.get(), developmentProvider.get(), handoutProvider.get(), downloadProvider.get(), summaryProvider.get(), lockedProvider.get());
  }
}
