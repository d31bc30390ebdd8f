/*
 * Builds CourseMapFragmentViewModel objects from a caller-supplied SavedStateHandle plus an
 * EntityDataSource and a WelbeTraApi taken from stored providers. createViewModel is the
 * provider-backed path. newInstance is the static path for callers that already hold both
 * dependencies.
 */
package app.content.map;

import androidx.lifecycle.SavedStateHandle;

import com.caltavik.android.modules.entity.details.course.map.CourseMapFragmentViewModel;

import javax.inject.Provider;

import app.content.routing.WelbeTraApi;

import app.di.providers.EntityDataSource;

public final class CourseMapViewModelFactory {
    private final Provider<EntityDataSource> courseProvider;
    private final Provider<WelbeTraApi> progressProvider;

    /**
     * The providers are kept unresolved, so each createViewModel call asks them anew.
     */
    public CourseMapViewModelFactory(Provider<EntityDataSource> courseProvider, Provider<WelbeTraApi> progressProvider) {
        this.courseProvider = courseProvider;
        this.progressProvider = progressProvider;
    }

    public static CourseMapViewModelFactory create(Provider<EntityDataSource> courseProvider, Provider<WelbeTraApi> progressProvider) {
        return new CourseMapViewModelFactory(courseProvider, progressProvider);
    }

    /**
     * Order is handle, EntityDataSource, WelbeTraApi, matching the
     * CourseMapFragmentViewModel constructor.
     */
    public static CourseMapFragmentViewModel newInstance(SavedStateHandle savedStateHandle, EntityDataSource entityDataSource, WelbeTraApi welbeTraApi) {
        return new CourseMapFragmentViewModel(savedStateHandle, entityDataSource, welbeTraApi);
    }

    public CourseMapFragmentViewModel createViewModel(SavedStateHandle savedStateHandle) {
        // The handle comes first, then the EntityDataSource from courseProvider, then the
        // WelbeTraApi from progressProvider.
        return newInstance(savedStateHandle, this.courseProvider.get(), this.progressProvider.get());
    }
}
