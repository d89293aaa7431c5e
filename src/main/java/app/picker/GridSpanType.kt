/*
 * Names the two grid layouts that PickerConfig.spanCounts maps to column counts.
 */
package app.picker

enum class GridSpanType {
    FOLDER_SPAN,
    DETAIL_SPAN
}
