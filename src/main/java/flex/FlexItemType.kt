/*
 * There are only these two values, so a switch over them covers every case.
 */
package flex

/** How a FlexItem shows: as a plain choice, or as a choice with a label beside it. */
enum class FlexItemType {
    ITEM,
    ITEM_WITH_LABEL
}
