package bluetooth.data

import ub.t_2

data class UARTData(val messages: List<UARTOutputRecord>) {

    val chunkedMessages = t_2.g2(t_2.a2(messages), 10)

    /**
     * Builds an empty message list.
     */
    constructor() : this(emptyList())

}
