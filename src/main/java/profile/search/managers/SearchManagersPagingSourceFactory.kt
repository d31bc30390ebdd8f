/*
 * Builds a new SearchManagersPagingSource on every create call and gives each one the same
 * repository, request holder and view model. A recreated source therefore reads the current query
 * and shares the stored total.
 */
package profile.search.managers

import androidx.paging.DataSource
import app.di4.ProfileRepository
import com.caltavik.android.modules.profile.search.managers.SearchManagersBottomSheetFragmentViewModel
import com.caltavik.android.vos.RecyclerRowItem

class SearchManagersPagingSourceFactory(
    private val profileDataSource: ProfileRepository,
    private val searchManagerRequest: SearchManagerRequest,
    private val searchManagersBottomSheetFragmentViewModel: SearchManagersBottomSheetFragmentViewModel,
) : DataSource.Factory<Int, RecyclerRowItem<String>>() {

    override fun create(): DataSource<Int, RecyclerRowItem<String>> {
        return SearchManagersPagingSource(profileDataSource,searchManagerRequest,searchManagersBottomSheetFragmentViewModel)
    }
}
