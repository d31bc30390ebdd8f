/*
 * Supplies app-wide upload bindings. Consumers of UploadManager receive the injected
 * SubmissionUploader, and each AWSManager request builds a new instance on the application
 * context, since neither provider is scoped.
 */
package app.di2

import android.content.Context
import app.upload.SubmissionUploader
import app.upload.UploadManager
import com.caltavik.android.uploader.aws2.AWSManager
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

/**
 * Module providing the [UploadManager] binding and the [AWSManager] instance.
 */
@Module
@InstallIn(SingletonComponent::class)
internal class UploaderModule {

    @Provides
    fun bindUploadController(uploadControllerImpl: SubmissionUploader): UploadManager {
        return uploadControllerImpl
    }

    @Provides
    fun provideAwsManager(
        @ApplicationContext context: Context
    ): AWSManager {
        // Two classes that inject AWSManager therefore hold separate instances.
        return AWSManager(context)
    }
}
