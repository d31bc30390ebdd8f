/*
 * Supplies the dashboard row adapter and owns the two click streams that every adapter it builds
 * publishes to. Callers subscribe through the two getters, which return the subjects typed as
 * Observable, so they cannot push events themselves.
 */
package app.dashboard2

import android.util.DisplayMetrics
import com.caltavik.android.vos.DashboardVo
import ui.recycler.BaseRowAdapter
import ui.recycler.RowAdapterFactory

class DashboardAdapterFactory(private val displayMetrics: DisplayMetrics,
                              private val disposable: io.reactivex.disposables.CompositeDisposable) :
    RowAdapterFactory<String, DashboardItemData>() {

    private var adapter: DashboardAdapter? = null
    private val itemClickSubject: io.reactivex.subjects.PublishSubject<DashboardDataType> = io.reactivex.subjects.PublishSubject.create()
    private val dataItemClickedSubject: io.reactivex.subjects.PublishSubject<Pair<DashboardVo, DashboardDataType>> = io.reactivex.subjects.PublishSubject.create()

    /**
     * When adapter is null, each call builds a new DashboardAdapter; every one shares this
     * factory's disposable and subjects, so clicks from any of them reach the same streams.
     */
    override fun adapterFor(type: Int): BaseRowAdapter<String, DashboardItemData> =
        adapter ?: DashboardAdapter(displayMetrics, disposable, itemClickSubject, dataItemClickedSubject)

    fun getItemClickSubject(): io.reactivex.Observable<DashboardDataType> = itemClickSubject

    fun getDataItemClickedSubject(): io.reactivex.Observable<Pair<DashboardVo, DashboardDataType>> = dataItemClickedSubject

    /**
     * A null item maps to view type 1, which matches no DashboardDataType and so gets no inner
     * list.
     */
    override fun getViewType(item: DashboardItemData?): Int = item?.dashboardDataType?.value ?: 1
}
