/*
 * Type 0x40 command, code 0, with two four-byte integers as data.
 */
package bluetooth.data

import app.model2.ParcelItemBinder

class DualIntCommand(first: Int, second: Int) : Command(
    0x40.toByte(),
    0.toByte(),
    ParcelItemBinder.toBytes(first, 4) + ParcelItemBinder.toBytes(second, 4)
)
