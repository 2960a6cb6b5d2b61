/*
 * Event sent by collectResetEvents on the email event channel.
 */
package app.profile.email

object Reset : EmailAction() {}
