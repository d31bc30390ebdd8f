/*
 * Adds a data binding that follows the fragment's view: it is bound to the created view in
 * onViewCreated and cleared in onDestroyView, so binding throws outside that span while
 * bindingOrNull and nullableBinding return null.
 */
package app.ui2

import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import android.os.Bundle
import android.view.View
import com.caltavik.android.base.viewmodel.BaseViewModel

abstract class BaseBindingFragment<B: ViewDataBinding, VM: BaseViewModel> : BaseFragment<VM> {

    constructor() : super()

    constructor(@LayoutRes layout: Int) : super(layout)

    private var _binding: B? = null
    val binding: B
        get() = _binding!!

    val bindingOrNull: B?
        get() = _binding

    /** The same, under the name the performance screens read it by. */
    val nullableBinding: B?
        get() = _binding

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = DataBindingUtil.bind(view)
    }
}
