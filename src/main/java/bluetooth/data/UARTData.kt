/*
 * Holds UART output records plus their last ten, in reverse order.
 */
package bluetooth.data


data class UARTData(val messages: List<UARTOutputRecord>) {

    val chunkedMessages = messages.reversed().take(10)

    constructor() : this(emptyList())

}
