/*
 * Makes the platform AccountManager injectable app-wide. Each injection calls AccountManager.get
 * with the application context, so no activity or service context is captured.
 */
package app.di2

import android.accounts.AccountManager
import android.content.Context
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
internal class AccountModule {

    @Provides
    fun provideAccountManager(@ApplicationContext context: Context): AccountManager {
        return AccountManager.get(context)
    }
}
