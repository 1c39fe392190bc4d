@file:JvmName("LapStatusValues")

package com.dornevik.speedhive.models.practice

/**
 * The lap statuses that mark a best lap, under their own names.
 */
val REPORTBEST = LapStatusKt.REPORTBEST
val SESSIONBEST = LapStatusKt.SESSIONBEST
