/*
 * Declares a writer that sends a request through a given context, plus a shared default
 * InterfaceMap.
 */
package http.body

import app.util.InterfaceMap
import java.io.IOException

interface Sender {
  @Throws(IOException::class)
  fun write(context: SocketListenerBridge, request: GaltaRenSitesEvent)

  companion object {
    @JvmField
    val defaultInstance: InterfaceMap = InterfaceMap()
  }
}
