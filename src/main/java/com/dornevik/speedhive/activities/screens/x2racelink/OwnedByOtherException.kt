/*
 * Exception whose message carries the claim transponder status it was built with.
 */
package com.dornevik.speedhive.activities.screens.x2racelink

import com.dornevik.speedhive.models.transponder.ClaimTransponderStatus

class OwnedByOtherException(status: ClaimTransponderStatus) : Exception("owned by other, status = $status")
