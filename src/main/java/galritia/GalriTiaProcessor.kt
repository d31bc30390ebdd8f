/*
 * Contract for turning a sync request into a deferred list of API responses.
 */
package galritia

import com.caltavik.sync.service.data.GalriTiaRequest
import com.caltavik.android.core.beans.ApiResponse
import io.reactivex.Single

interface GalriTiaProcessor {
    fun process(request: GalriTiaRequest, job: String): Single<List<ApiResponse>>
}
