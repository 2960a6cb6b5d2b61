package app.model

import java.util.regex.Pattern

import me.direct4.data.main.model.response.InputValidationModel

// Returns 0 when the input is valid, otherwise the code of the first failed check:
// 1 too short, 2 too long, 3 not numeric, 4 not alphanumeric.
fun InputValidationModel.validate(input: String): Int {
    // Length is checked first, so an over-long input with letters returns 2, never 3.
    if (input.length < minCodeLength) return 1
    if (input.length > maxCodeLength) return 2
    when (allowedCharacters) {
        ValidationType.NUMERIC -> {
            val numericValidationPattern =
                "^\\d+$"
            // \\d+ needs at least one ASCII digit, so with minCodeLength 0 an empty input returns
            // 3.
            if (!Pattern.compile(numericValidationPattern).matcher(input).matches()) return 3
        }
        ValidationType.ALPHANUMERIC -> {
            val alphanumericValidationPattern =
                "^[A-Za-z0-9]+$"
            if (!Pattern.compile(alphanumericValidationPattern).matcher(input).matches()) return 4
        }
        else -> {}
    }
    return 0
}
