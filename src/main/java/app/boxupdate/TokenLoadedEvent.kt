/*
 * A singleton effect with no payload; because it is an object, every use shares one instance.
 */
package app.boxupdate

internal object TokenLoadedEvent : UpdateBoxEffect()
