/*
 * Models the four possible states of a list footer as singleton classes under one interface, so
 * callers can check which state they hold with instanceof or equality. Each class has a private
 * constructor and a public INSTANCE, so only one object exists per state. Because of that, equals
 * reduces to a type check, hashCode returns a fixed constant per class so equal objects hash
 * alike, and toString returns the class name.
 */
package com.dornevik.speedhive.activities.screens;

public interface FooterState {

    public static final class None implements FooterState {
        public static final int $stable = 0;
        public static final None INSTANCE = new None();
        private None() {
        }

        public boolean equals(Object other) {
            if (this == other) return true;
            // Any object of this class is the sole INSTANCE, so a matching type means equal; null
            // fails the instanceof test and returns false.
            if (!(other instanceof None)) return false;
            return true;

        }

        public int hashCode() {
            // A fixed value is enough because only one instance can exist.
            return -1411550044;
        }

        public String toString() {
            return "None";
        }
    }

    public static final class LoadingNext implements FooterState {
        public static final int $stable = 0;
        public static final LoadingNext INSTANCE = new LoadingNext();
        private LoadingNext() {
        }

        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof LoadingNext)) return false;
            return true;

        }

        public int hashCode() {
            return -1595380893;
        }

        public String toString() {
            return "LoadingNext";
        }
    }

    public static final class Error implements FooterState {
        public static final int $stable = 0;
        public static final Error INSTANCE = new Error();
        private Error() {
        }

        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof Error)) return false;
            return true;

        }

        public int hashCode() {
            return -816596452;
        }

        public String toString() {
            return "Error";
        }
    }

    public static final class EndOfList implements FooterState {
        public static final int $stable = 0;
        public static final EndOfList INSTANCE = new EndOfList();
        private EndOfList() {
        }

        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof EndOfList)) return false;
            return true;

        }

        public int hashCode() {
            return 1899319780;
        }

        public String toString() {
            return "EndOfList";
        }
    }
}
