/*
 * A Throwable carrying only a message, thrown when speaking an utterance fails.
 */
package com.dornevik.speedhive.utils.tts

class TtsException(message: String) : Throwable(message)
