package app.profile.email

/**
 * One-off outcomes of the e-mail change screen's view model: the change was requested, it failed, or
 * the password field is to be shaken.
 */
sealed class EmailAction
