/*
 * Models the states an upload observable emits, as a closed set of five subclasses keyed by
 * transfer id. Each subclass writes its own equals, hashCode and toString. Equality compares only
 * instances of the same type, field by field, so Failed(3) and Canceled(3) are unequal even though
 * both hash to 3. isDone and isFailure sort states so that subscribers can tell when a stream of
 * updates has reached its end.
 */
package com.caltavik.android.uploader.aws2

sealed class UploadJobState {
    /**
     * Completed, Canceled and Failed are done. Uploading and WaitingForNetwork are not.
     */
    fun isDone(): Boolean {
        return this is Completed || this.isFailure()
    }

    /**
     * Canceled counts as a failure alongside Failed, so both end a transfer without a Completed
     * result.
     */
    fun isFailure(): Boolean {
        return this is Canceled || this is Failed
    }

    class Canceled(val transferId: Int) : UploadJobState() {

        override fun equals(other: Any?): Boolean {
            if(this===other) return true
            if(other !is Canceled) return false

            return transferId == other.transferId
        }

        override fun hashCode(): Int {
            return transferId
        }

        override fun toString(): String {
            return "CANCELED(transferID=$transferId)"
        }
    }

    class Completed(val transferId: Int, val s3Path: String) : UploadJobState() {
        override fun equals(other: Any?): Boolean {
            if(this===other) return true
            if(other !is Completed) return false

            // Equal only when both the id and the path match.
            if(transferId!=other.transferId) return false

            return s3Path==other.s3Path
        }

        override fun hashCode(): Int {
            var result: Int = transferId
            // Example: transferId 7 gives 31*7 = 217, plus s3Path.hashCode(), with Int overflow
            // wrapping silently.
            result = 31*result+s3Path.hashCode()

            return result
        }

        override fun toString(): String {
            return "COMPLETED(transferID=$transferId, s3Path=$s3Path)"
        }
    }

    class Failed(val transferId: Int) : UploadJobState() {
        override fun equals(other: Any?): Boolean {
            if(this===other) return true
            if(other !is Failed) return false

            return transferId == other.transferId
        }

        override fun hashCode(): Int {
            return transferId
        }

        override fun toString(): String {
            return "FAILED(transferID=$transferId)"
        }
    }

    /**
     * Holds the byte counts emitted by the listener. There, a bytesCurrent above bytesTotal has
     * already been lowered to 99% of the total.
     */
    class Uploading(
        val transferId: Int,
        val bytesCurrent: Long,
        val bytesTotal: Long
    ) : UploadJobState() {

        override fun equals(other: Any?): Boolean {
            if(this===other) return true
            if(other !is Uploading) return false

            if(transferId!=other.transferId) return false
            if(bytesCurrent!=other.bytesCurrent) return false

            return bytesTotal==other.bytesTotal
        }

        override fun hashCode(): Int {
            var result = transferId
            // Long.hashCode folds the upper and lower 32 bits together, so all of each count
            // contributes to the hash.
            result = 31*result+bytesCurrent.hashCode()
            result = 31*result+bytesTotal.hashCode()

            return result
        }

        override fun toString(): String {
            return "UPLOADING(transferID=$transferId, bytesCurrent=$bytesCurrent, bytesTotal=$bytesTotal)"
        }
    }

    /**
     * Neither done nor a failure, even though the listener has already cancelled the transfer
     * before emitting it.
     */
    class WaitingForNetwork(val transferId: Int) : UploadJobState() {

        override fun equals(other: Any?): Boolean {
            if(this === other) return true
            if(other !is WaitingForNetwork) return false
            return this.transferId == other.transferId
        }

        override fun hashCode(): Int {
            return transferId
        }

        override fun toString(): String {
            return "WAITING_FOR_NETWORK(transferID=$transferId)"
        }
    }
}
