/*
 * Holds private string constants: callback names for announcements updated, results for a session,
 * sessions added or updated, stats updated, session switch and sessions modified, the joinGroup
 * and leaveGroup commands, an event- group name prefix, and a LOG_CONTENT flag set to false.
 */
package com.dornevik.speedhive.services.signalr;

public final class LTSignalRepositoryKt {
    private static final boolean LOG_CONTENT = false;
    private static final String announcementsUpdatedCallback = "announcementsUpdated";
    private static final String liveSessionsGroupName = "event-";
    private static final String resultsForSessionReceivedCallback = "resultsForSessionReceived";
    private static final String sessionAddedOrUpdatedCallback = "sessionAddedOrUpdated";
    private static final String statsUpdatedCallback = "statsUpdated";
    private static final String CMD_JOIN_GROUP = "joinGroup";
    private static final String CMD_LEAVE_GROUP = "leaveGroup";
    private static final String sessionSwitchCallback = "sessionSwitch";
    private static final String sessionsModifiedCallback = "sessionsModified";
}
