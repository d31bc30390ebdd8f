/*
 * Contract to save, clear and read back the last SyncModels.SyncResponse; get may return null.
 */
package network.sync

interface SyncResponseStore {
    fun save(response: SyncModels.SyncResponse)
    fun clear()
    fun get():SyncModels.SyncResponse?
}
