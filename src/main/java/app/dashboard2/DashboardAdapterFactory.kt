package app.dashboard2

import android.util.DisplayMetrics
import com.caltavik.android.vos.DashboardVo
import ui.recycler.BaseRowAdapter
import ui.recycler.RowAdapterFactory

class DashboardAdapterFactory(private val displayMetrics: DisplayMetrics,
                              private val disposable: x60.b_2) :
    RowAdapterFactory<String, DashboardItemData>() {

    private var adapter: DashboardAdapter? = null
    private val itemClickSubject: v70.b_2<DashboardDataType> = v70.b_2.l1()
    private val dataItemClickedSubject: v70.b_2<Pair<DashboardVo, DashboardDataType>> = v70.b_2.l1()

    /**
     * Every adapter built here shares the two click objects that the getters below expose.
     */
    override fun adapterFor(type: Int): BaseRowAdapter<String, DashboardItemData> =
        adapter ?: DashboardAdapter(displayMetrics, disposable, itemClickSubject, dataItemClickedSubject)

    fun getItemClickSubject(): t60.o_2<DashboardDataType> = itemClickSubject

    fun getDataItemClickedSubject(): t60.o_2<Pair<DashboardVo, DashboardDataType>> = dataItemClickedSubject

    /**
     * The view type is the row's DashboardDataType value, read back as dataType by
     * DashboardAdapter; a null row gives 1, which matches no type.
     */
    override fun getViewType(item: DashboardItemData?): Int = item?.dashboardDataType?.value ?: 1
}
