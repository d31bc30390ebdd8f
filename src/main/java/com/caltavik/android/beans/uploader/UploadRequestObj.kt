/*
 * Base holder for one upload's identifiers, from which subclasses derive an S3 path and a
 * conversion request. It also builds UploadRequest database rows for the queued, uploaded and
 * completed stages, each keyed by the same user, learner, entity and session string.
 */
package com.caltavik.android.beans.uploader

import androidx.annotation.Keep
import com.caltavik.android.database.entities.upload.UploadRequest
import com.caltavik.android.database.enums.UploadState
import java.net.URLEncoder

@Keep
abstract class UploadRequestObj(
    val companyUrl:String,
    val userId:String,
    val learnerId:String,
    val entityId:String,
    val sessionNumber:Int,
    val filePath: String? = null,
    val randomKey:String,
    var jobId:String?=null,
    var transferId:Int? = 0)
{
    /**
     * Example: user u, learner l, entity e and session 2 give /u/l/e/2.
     */
    val key : String
    get() {
        return "/${userId}/${learnerId}/${entityId}/${sessionNumber}"
    }

    fun getFileName(userId: String, entityId: String, filePath: String): String {
        val baseStr = "${randomKey}_${userId}_$entityId"
        // Only the last path segment is split on dots, so a dot in a folder name is ignored;
        // "a.tar.gz" yields "gz", and "notes" yields no extension. Only the base string is
        // URL-encoded, and the extension is appended raw.
        val splits =  filePath.substringAfterLast('/').split(".")
        val extension = if(splits.size > 1) splits[splits.size-1] else ""
        return if(extension.isEmpty()){
            URLEncoder.encode(baseStr,"UTF-8")
        }else{
            "${URLEncoder.encode(baseStr,"UTF-8")}." + extension
        }
    }

    /**
     * filePath!! throws when the path is null, so these row builders need a file path.
     */
    fun getUploadDBO(isUploadTask:Boolean, state:UploadState): UploadRequest{
        return UploadRequest(key,jobId,filePath!!, isUploadTask,state, transferId = transferId)
    }

    fun getAWSUploadDBO(s3Path:String): UploadRequest{
        return UploadRequest(key,jobId,filePath!!,true,UploadState.UPLOAD_COMPLETED,s3Path, transferId = transferId)
    }
    fun getCompletedUploadDBO(mediaId:String): UploadRequest{
        return UploadRequest(key,jobId,filePath!!,false,UploadState.COMPLETED, mediaId = mediaId)
    }

    abstract val s3Path: String
    abstract val convertMediaRequestObject: ConvertMediaRequestObj

    companion object{

    }
}
