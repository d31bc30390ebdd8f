/*
 * Supplies upload bindings only inside Hilt service components. An injected Uploader is always the
 * injected AwsUploader, and every injection gets a newly constructed S3Uploader on the given
 * Context.
 */
package app.di2

import android.content.Context
import coaching.upload.AwsUploader
import coaching.upload.Uploader
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ServiceComponent
import upload.S3Uploader

/**
 * Module providing the [Uploader] binding and the [S3Uploader] instance.
 */
@Module
@InstallIn(ServiceComponent::class)
internal class UploadServiceModule {

    @Provides
    fun bindUploadControllerService(uploadControllerImpl: AwsUploader): Uploader {
        return uploadControllerImpl
    }

    @Provides
    fun provideUploadManager(context: Context): S3Uploader {
        return S3Uploader(context)
    }
}
