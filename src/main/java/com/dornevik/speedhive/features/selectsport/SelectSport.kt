/*
 * Screen state holding the current sport and every sport offered.
 */
package com.dornevik.speedhive.features.selectsport

import com.dornevik.speedhive.models.eventresults.Sport

data class SelectSport(val selectedSport: Sport, val options: List<Sport>)
