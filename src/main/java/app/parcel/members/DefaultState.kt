/*
 * Declares one shared MembersViewEvent instance that carries no data of its own.
 */
package app.parcel.members

object DefaultState : MembersViewEvent()
