/*
 * Step titled by a string resource; marked as an error only when set.
 */
package com.dornevik.speedhive.activities.screens.x2racelink

import androidx.annotation.StringRes

data class StepDto(@StringRes val title: Int, val isError: Boolean = false)
