/*
 * Holds a switch row's result. enabled mirrors isChecked, while animate and isUpdated both simply
 * mirror isLoading.
 */
package state

/**
 * What a switch row shows after a request: its checked state, whether the row must redraw it
 * (a failed request turns the switch back), and the key of the row.
 */
data class UiState(val isChecked: Boolean, val isLoading: Boolean, val switchKey: String = "") {
    val enabled: Boolean
        get() = isChecked

    val animate: Boolean
        get() = isLoading

    val isUpdated: Boolean
        get() = isLoading
}
