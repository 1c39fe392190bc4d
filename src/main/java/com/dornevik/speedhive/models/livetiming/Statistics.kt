package com.dornevik.speedhive.models.livetiming

/**
 * Statistics of a live session; every value is absent until the timing system has it. Counts come
 * as JSON numbers.
 */
data class Statistics(
    val sessionName: String? = null,
    val startedAt: String? = null,
    val numberParticipantsStarted: Double? = null,
    val numberParticipantsActivelyRacing: Double? = null,
    val totalPitstops: Double? = null,
    val totalLapsByLeader: Double? = null,
    val bestLapTime: String? = null,
    val bestLapDriverName: String? = null,
    val leaderHistory: List<StatisticsLeaderResult>? = null,
    val bestLapHistory: List<StatisticsBestLapResult>? = null,
)
