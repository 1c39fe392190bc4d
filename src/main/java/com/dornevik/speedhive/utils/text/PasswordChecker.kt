/*
 * Classifies a password as too short, too long, too simple or valid, checking length first and
 * then counting how many of four character classes appear.
 */
package com.dornevik.speedhive.utils.text

import java.util.regex.Pattern

private const val PASSWORD_MIN_LENGTH = 8
private const val PASSWORD_MAX_LENGTH = 64

class PasswordChecker {

    private val patternUpper = Pattern.compile(".*[A-Z].*")
    private val patternLower = Pattern.compile(".*[a-z].*")
    private val patternDigits = Pattern.compile(".*\\d.*")
    private val patternSpecialChars = Pattern.compile(".*[-@#\$%^ˆ&_+=\\[\\]{}|:',?/`~\"();.\\*].*")

    fun validate(input: String): PasswordValidationResult = when {
        input.length < PASSWORD_MIN_LENGTH -> PasswordValidationResult.TooShort
        input.length > PASSWORD_MAX_LENGTH -> PasswordValidationResult.TooLong
        // Each pattern is wrapped in .* because matches() must cover the whole input; "abcdefg1"
        // hits two classes and is TooSimple, while "Abcdefg1" hits three and is Valid.
        listOf(patternUpper, patternLower, patternDigits, patternSpecialChars)
            .asSequence()
            .filter { it.matcher(input).matches() }
            .count() >= 3 -> PasswordValidationResult.Valid
        else -> PasswordValidationResult.TooSimple
    }
}
