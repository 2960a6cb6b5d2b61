/*
 * Type 0x41 command, code 0, carrying cxuid as four data bytes.
 */
package bluetooth.data

import app.model2.ParcelItemBinder

class AuthenticateCommand(cxuid: Int) : Command(0x41.toByte(), 0.toByte(), ParcelItemBinder.toBytes(cxuid, 4))
