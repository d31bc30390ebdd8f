/*
 * Builds a SearchViewModel from a SavedStateHandle given at call time and a SearchDataSource drawn
 * from the stored provider on each createViewModel call. newInstance does the construction and can
 * be called directly when a data source is already at hand.
 */
package app.search;

import androidx.lifecycle.SavedStateHandle;

import com.caltavik.android.modules.search.SearchViewModel;

import app.search.repository.SearchDataSource;

import javax.inject.Provider;

public final class SearchViewModelFactory {
  private final Provider<SearchDataSource> searchProvider;

  public SearchViewModelFactory(Provider<SearchDataSource> searchProvider) {
    this.searchProvider = searchProvider;
  }

  public static SearchViewModelFactory create(Provider<SearchDataSource> searchProvider) {
    return new SearchViewModelFactory(searchProvider);
  }

  public static SearchViewModel newInstance(SavedStateHandle handle,
      SearchDataSource searchDataSource) {
    return new SearchViewModel(handle,searchDataSource);
  }

  /**
   * The provider is read per call, and the handle is passed through without being stored.
   */
  public SearchViewModel createViewModel(SavedStateHandle handle) {
    return newInstance(handle,searchProvider.get());
  }
}
