// Stand-in for com.microsoft.windowsazure.messaging.Registration (Azure Notification Hubs Android
// SDK, not served by any registry here): the registration that NotificationHub.register returns.
package com.microsoft.windowsazure.messaging;

public class Registration {
    private final String registrationId;

    Registration(String registrationId) {
        this.registrationId = registrationId;
    }

    /** The id the hub gave this registration. */
    public String getRegistrationId() {
        return registrationId;
    }
}
