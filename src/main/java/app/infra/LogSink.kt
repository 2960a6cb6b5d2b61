/*
 * Receives log messages and throwables, as CallbackLogTree forwards them.
 */
package app.infra

interface LogSink {

    fun logMessage(message: String)

    fun logError(t: Throwable)
}
