/*
 * Sealed root of the one-off events the password view model sends through eventChannel.
 */
package app.password.base

sealed class Effect
