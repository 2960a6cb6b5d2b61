/*
 * The base type of NameSavedEvent and SaveErrorEvent, which are emitted on eventChannel.
 */
package app.profile.name

abstract class UiEvent
