/*
 * A singleton event that saveChanges emits after the name update succeeds.
 */
package app.profile.name

object NameSavedEvent : UiEvent()
