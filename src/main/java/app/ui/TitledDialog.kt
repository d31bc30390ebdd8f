/*
 * Shows a progress-style layout in a separate transparent dialog. showWithTitle writes the message
 * and shows that inner dialog, and hideDialog dismisses it; the outer Dialog is never shown.
 */
package app.ui

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import app.asset.binding.CustomProgressDialogBinding
import com.caltavik.core.ui.R

class TitledDialog(context: Context) : Dialog(context) {
    /**
     * Declared before dialog because property initializers run in order and dialog's setup reads
     * binding.
     */
    private var binding: CustomProgressDialogBinding? =
        CustomProgressDialogBinding.inflate(LayoutInflater.from(context))
    private var dialog: TransparentDialog = TransparentDialog(context).apply {
        setCanceledOnTouchOutside(false)
        setContentView(binding!!.getRoot())
    }

    fun showWithTitle(title: String) {
        binding?.messageText?.text = title
        dialog.show()
    }

    fun hideDialog() {
        dialog.dismiss()
    }

    class TransparentDialog(context: Context) : Dialog(context) {
        init {
            window?.decorView?.rootView?.setBackgroundResource(R.color.transparent)
        }
    }
}
