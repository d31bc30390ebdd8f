package app.entity2

import basedao.BaseDao
import com.caltavik.android.database.entities.upload.UploadRequest
import t60.b_2
import t60.o_2
import t60.v_2

interface UploadRequestDao : BaseDao<UploadRequest> {
    fun deleteUploadRequest(id: String): b_2

    fun getUploadRequestsByEntity(entityId: String): o_2<List<UploadRequest>>

    /**
     * id is nullable here, unlike in deleteUploadRequest, so null can be passed straight through.
     */
    fun getUploadRequest(id: String?): v_2<UploadRequest>

}
