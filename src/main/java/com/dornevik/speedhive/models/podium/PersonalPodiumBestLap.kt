/*
 * Extends a podium best-lap entry with a flag, set once in the constructor, that marks whether
 * this lap is the overall best.
 */
package com.dornevik.speedhive.models.podium

class PersonalPodiumBestLap : PodiumBestLap {
    val overallBest: Boolean

    constructor(
        lapTime: String,
        startNumber: String,
        name: String,
        className: String,
        overallBest: Boolean
    ) : super(lapTime, startNumber, name, className) {
        this.overallBest = overallBest
    }
}
