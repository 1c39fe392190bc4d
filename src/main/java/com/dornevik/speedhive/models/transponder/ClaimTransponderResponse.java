/*
 * Reply to a transponder claim, carrying only the outcome status.
 */
package com.dornevik.speedhive.models.transponder;

public class ClaimTransponderResponse {

    public ClaimTransponderStatus status;
}
