package app.picker.options.selection

/**
 * How the picker lets the user select items.
 */
enum class SelectionMode {
    /**
     * The only mode: the picker allows no selection.
     */
    NONE
}
