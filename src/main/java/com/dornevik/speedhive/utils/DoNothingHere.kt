package com.dornevik.speedhive.utils

/**
 * Marks a branch that deliberately does nothing.
 */
fun doNothingHere() = Unit
