package formbinding

import android.widget.TextView
import com.caltavik.felix.beans.enity.form.FormData
import com.caltavik.felix.beans.enity.form.entityName

object FormDataBindingAdapter {

    /** Shows the form's entity name; a null form leaves the text as it is. */
    @JvmStatic
    fun bindFormData(textView: TextView, formData: FormData?) {
        formData?.let { textView.text = it.entityName() }
    }
}
