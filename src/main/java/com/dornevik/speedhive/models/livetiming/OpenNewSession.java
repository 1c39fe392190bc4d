package com.dornevik.speedhive.models.livetiming;

/**
 * Pairs a Session with a class name. Both fields are set only by the constructor and are read back
 * through the getters.
 */
public class OpenNewSession {

    private Session session;
    private String className;

    public OpenNewSession(Session session, String className) {
        this.session = session;
        this.className = className;
    }

    public String getClassName() {
        return className;
    }

    public Session getSession() {
        return session;
    }
}
