/*
 * Dagger module that includes ReactiveLoadersModule. Its companion supplies a new, unscoped
 * ProgramModel for each injection.
 */
package app.di2

import com.caltavik.felix.readiness.models.ProgramModel
import dagger.Module
import dagger.Provides

@Module(
    includes = [
        ReactiveLoadersModule::class,
    ]
)
abstract class ProgramModule {
    companion object {
        @Provides
        @JvmStatic
        fun provideProgramModel(): ProgramModel {
            return ProgramModel()
        }
    }
}
