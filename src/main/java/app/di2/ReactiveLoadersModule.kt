package app.di2

import dagger.Module

/**
 * The module AppModule and ProgramModule include; it contributes no binding of its own.
 */
@Module
class ReactiveLoadersModule
