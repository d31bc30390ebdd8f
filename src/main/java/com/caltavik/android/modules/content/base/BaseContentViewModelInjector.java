/*
 * Member-injection helpers that assign three dependencies to fields of an already constructed
 * BaseContentViewModel, one field per static method. The values arrive only after construction, so
 * the view model cannot rely on them inside its constructor. Each call simply overwrites whatever
 * the field held before.
 */
package com.caltavik.android.modules.content.base;

import com.caltavik.android.vos.content.quiz.IContentVO;

import app.contentplayer.ContentPlayerState;

import app.content.view.MissingMediaCleaner;

import app.di.providers.EntityRepository;

public final class BaseContentViewModelInjector<VO extends IContentVO> {
  public static <VO extends IContentVO> void injectContentDataProvider(BaseContentViewModel<VO> baseContentViewModel, ContentPlayerState contentPlayerState) {
    baseContentViewModel.contentDataProvider = contentPlayerState;
  }

  public static <VO extends IContentVO> void injectEntityDataSource(BaseContentViewModel<VO> baseContentViewModel, EntityRepository entityRepository) {
    baseContentViewModel.entityDataSource = entityRepository;
  }

  public static <VO extends IContentVO> void injectMediaHelper(BaseContentViewModel<VO> baseContentViewModel, MissingMediaCleaner missingMediaCleaner) {
    baseContentViewModel.mediaHelper = missingMediaCleaner;
  }
}
