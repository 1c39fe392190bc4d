/*
 * Extends a podium entry with the competitor's position, which is kept as text and set once.
 */
package com.dornevik.speedhive.models.podium

class PersonalPodiumPosition : PodiumPosition {
    val position: String

    constructor(position: String, startNumber: String, name: String, className: String) :
            super(startNumber, name, className) {
        this.position = position
    }
}
