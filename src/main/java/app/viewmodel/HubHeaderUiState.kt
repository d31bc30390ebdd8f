/*
 * Mutable header state holding whether to show it and the hub detail.
 */
package app.viewmodel

data class HubHeaderUiState(
    var showHeader: Boolean = false,
    var hubDetailUiState: QuaraNexDetailUIState? = null
)
