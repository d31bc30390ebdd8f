package app.reviewer.di

/**
 * The schedulers a view model is handed (the profile editor's). Its work runs on the schedulers of RxSchedulerCalls'
 * extensions, so it calls no member of its own.
 */
interface BaseSchedulerProvider
