/*
 * Factory contract for home, detail, search, list, map, filter, sort and selection screens. Most
 * of them receive their callbacks at creation.
 */
package util.lock

interface ScreenFactory {

    fun createHome(): Screens.Home

    fun createDetail(
        onBack: OnBack,
        onConfirm: ParcelDetailsEvents.OnConfirm
    ): ParcelDetailsEvents

    fun createSearch(): Screens.Search
    fun createList(callback: () -> Unit): BaseMessage
    /**
     * The map and selection callbacks run with an Any receiver, unlike the plain callbacks of
     * list, filter and sort.
     */
    fun createMap(callback: Any.() -> Unit): Screens.Map
    fun createFilter(callback: () -> Unit): Screens.Filter
    fun createSort(callback: () -> Unit): Screens.Sort
    fun createSelection(callback: Any.() -> Unit): Screens.Selection
}
