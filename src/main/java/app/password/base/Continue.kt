/*
 * Singleton effect sent through the event channel once password sign-in succeeds.
 */
package app.password.base

object Continue : Effect()
