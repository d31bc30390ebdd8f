/*
 * Callback interface through which a caller receives a FormData object.
 */
package app.coaching.review4

import com.caltavik.felix.beans.enity.form.FormData

interface FormDataCallback {
   fun onFormData(formData: FormData)
}
