package di

/**
 * The view-model factory under the name these screens import; it is factory.BaseViewModelFactory.
 */
typealias ViewModelFactory<T> = factory.BaseViewModelFactory<T>
