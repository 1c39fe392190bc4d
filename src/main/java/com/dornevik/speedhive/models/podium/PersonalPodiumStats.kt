/*
 * Pairs a podium entry, whose start number, name and class go to PodiumPosition, with a whole
 * Classification held read-only.
 */
package com.dornevik.speedhive.models.podium

import com.dornevik.speedhive.models.eventresults.sessions.Classification

class PersonalPodiumStats : PodiumPosition {
    val classification: Classification

    constructor(
        classification: Classification, startNumber: String,
        name: String,
        className: String
    ) : super(startNumber, name, className) {
        this.classification = classification
    }
}
