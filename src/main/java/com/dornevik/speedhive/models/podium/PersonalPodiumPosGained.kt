package com.dornevik.speedhive.models.podium

/**
 * Object for handling 'selfie' information for the podium view on a session
 */
class PersonalPodiumPosGained : PodiumPosition {
    /**
     * Signed count passed in as given; no range is checked here.
     */
    val posGained: Int

    constructor(
        posGained: Int,
        startNumber: String,
        name: String,
        className: String
    ) : super(startNumber, name, className) {
        this.posGained = posGained
    }
}
