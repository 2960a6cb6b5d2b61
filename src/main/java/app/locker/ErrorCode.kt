/*
 * Failure codes, such as a wrong space, a used or expired key, or empty batteries.
 */
package app.locker

enum class ErrorCode {
	E1_WRONG_SPACE,
	E2_KEY_ALREADY_USED,
	E3_CANT_OPEN_SPACE,
	E3_CANT_OPEN_SPACE_DELIVERY,
	E3_CANT_OPEN_SPACE_PICKUP,
	E4_KEY_EXPIRED,
	E10_EMPTY_BATTERIES,
	SYSTEM_ERROR,
}
