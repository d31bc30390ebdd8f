/*
 * Sync adapter whose only work on each sync request is to turn syncing on in the SyncManager. The
 * account, bundle, authority, provider client and result arguments are all ignored, so nothing is
 * ever written to syncResult.
 */
package app.di.sync

import android.accounts.Account
import android.content.AbstractThreadedSyncAdapter
import android.content.ContentProviderClient
import android.content.Context
import android.content.SyncResult
import android.os.Bundle
import com.caltavik.sync.manager.SyncManager

class ManagedSyncAdapter(context: Context, private val syncManager: SyncManager) : AbstractThreadedSyncAdapter(context, false) {

   override fun onPerformSync(account: Account?, bundle: Bundle?, authority: String?, contentProviderClient: ContentProviderClient?, syncResult: SyncResult?) {
      syncManager.setSyncEnabled(true)
   }

}
