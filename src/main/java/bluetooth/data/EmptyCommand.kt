/*
 * Command of type 0xA0, code 0xE0 and no data. EMPTY holds one shared instance.
 */
package bluetooth.data

class EmptyCommand : Command(0xA0.toByte(), 0xE0.toByte(), ByteArray(0)) {

    companion object {
        val EMPTY = EmptyCommand()
    }

}
