/*
 * Six sort orders; each name is logged as the analytics value, and when expressions map every one.
 */
package sort

enum class SortType {
    NAME,
    DATE,
    SIZE,

    NAME_DESC,
    DATE_DESC,
    SIZE_DESC;
}
