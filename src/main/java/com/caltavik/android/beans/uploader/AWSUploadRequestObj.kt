/*
 * Builds the S3 object path and the media conversion request for one upload, passing every
 * constructor value through to UploadRequestObj. The path nests company URL, reviewer, entity,
 * learner and reattempt session, and ends in the generated file name.
 */
package com.caltavik.android.beans.uploader

class AWSUploadRequestObj(
    companyUrl:String,
    userId:String,
    learnerId:String,
    entityId:String,
    sessionNumber:Int,
    filePath: String? = null,
    randomKey: String,
    jobId:String? = null,
    transferId:Int?=0
): UploadRequestObj(
    companyUrl,
    userId,
    learnerId,
    entityId,
    sessionNumber,
    filePath,
    randomKey,
    jobId,
    transferId
){
    override val convertMediaRequestObject: ConvertMediaRequestObj
        get() {
            val path = s3Path
            val filePath = filePath ?: ""
            // A null filePath becomes "" here, so the name gets no extension.
            val fileName = getFileName(userId,entityId,filePath)
            return ConvertMediaRequestObj(path, fileName)
        }

    override val s3Path: String
        get() {
            // Example: companyUrl c, userId u, entityId e, learnerId l, session 2, randomKey r and
            // file /x/a.mp4 give c/reviewer/u/entity/e/learner/l/reattemptVersion/2/r_u_e.mp4.
            return companyUrl+"/reviewer/"+userId+"/entity/"+entityId+"/learner/"+learnerId+"/reattemptVersion/"+
                    sessionNumber+"/"+getFileName(userId,entityId, this.filePath?:"")
        }


    override fun equals(other: Any?): Boolean {
       return other is AWSUploadRequestObj &&
                other.companyUrl == companyUrl &&
               other.userId == userId &&
               other.learnerId == learnerId &&
               other.entityId == entityId &&
               other.sessionNumber == sessionNumber &&
               other.filePath == filePath &&
               other.randomKey == randomKey &&
               other.jobId == jobId &&
               other.transferId == transferId
    }

    override fun hashCode(): Int {
        // The hash depends only on the class, so it stays consistent with equals even when the
        // mutable jobId or transferId change.
        return this::class.java.hashCode()
    }
}
