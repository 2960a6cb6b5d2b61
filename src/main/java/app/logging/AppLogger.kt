/*
 * A thin layer that forwards to Timber; while no tree is planted, every call here does nothing.
 */
package app.logging

import timber.log.Timber

/**
 * The app's log, written through Timber's planted trees.
 */
object AppLogger {

    /** Timber itself, for calls that name the logger. */
    val logger: Timber.Forest get() = Timber.Forest

    fun d(throwable: Throwable) = Timber.d(throwable)

    fun d(message: String) = Timber.d(message)

    fun i(message: String) = Timber.i(message)

    /**
     * Timber takes the throwable first, so the arguments are swapped here to keep the message
     * first.
     */
    fun e(message: String, throwable: Throwable?) = Timber.e(throwable, message)

    /**
     * log and debug are aliases of d(message), and all three log at debug priority.
     */
    fun log(message: String) = Timber.d(message)

    fun debug(message: String) = Timber.d(message)

    fun error(message: String) = Timber.e(message)
}
