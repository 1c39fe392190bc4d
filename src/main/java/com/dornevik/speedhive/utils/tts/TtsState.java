/*
 * Defines five singleton text-to-speech states: Active, Failed, Paused, Stopped and None. Each
 * state has a private constructor and a single INSTANCE, so callers can compare states by
 * reference or with equals. toString gives the bare state name.
 */
package com.dornevik.speedhive.utils.tts;

public interface TtsState {
    public static final class Active implements TtsState {
        public static final int $stable = 0;
        /**
         * The only Active object, since the constructor is private; share it rather than creating
         * states.
         */
        public static final Active INSTANCE = new Active();

        private Active() {
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            // Any Active object matches, and the private constructor leaves INSTANCE as the only
            // one.
            return o instanceof Active;
        }

        @Override
        public int hashCode() {
            // A fixed hash fits equals, because every Active object is equal to every other.
            return 705434218;
        }

        public String toString() {
            return "Active";
        }
    }
    public static final class Failed implements TtsState {
        public static final int $stable = 0;
        public static final Failed INSTANCE = new Failed();

        private Failed() {
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            // Same pattern as Active: equal only to the Failed singleton, with a fixed hash.
            return o instanceof Failed;
        }

        @Override
        public int hashCode() {
            return 846407585;
        }

        public String toString() {
            return "Failed";
        }
    }
    public static final class Paused implements TtsState {
        public static final int $stable = 0;
        public static final Paused INSTANCE = new Paused();

        private Paused() {
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            // Matches only the Paused singleton; the constant hash below keeps hashCode consistent
            // with this.
            return o instanceof Paused;
        }

        @Override
        public int hashCode() {
            return 1133063314;
        }

        public String toString() {
            return "Paused";
        }
    }
    public static final class Stopped implements TtsState {
        public static final int $stable = 0;
        public static final Stopped INSTANCE = new Stopped();

        private Stopped() {
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            // Matches only the Stopped singleton; the constant hash below keeps hashCode
            // consistent with this.
            return o instanceof Stopped;
        }

        @Override
        public int hashCode() {
            return -328897815;
        }

        public String toString() {
            return "Stopped";
        }
    }
    public static final class None implements TtsState {
        public static final int $stable = 0;
        public static final None INSTANCE = new None();

        private None() {
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            // Matches only the None singleton; the constant hash below keeps hashCode consistent
            // with this.
            return o instanceof None;
        }

        @Override
        public int hashCode() {
            return 1931856796;
        }

        public String toString() {
            return "None";
        }
    }
}
