package com.dornevik.speedhive.models;

/**
 * Declaration order fixes ordinal(), so inserting a constant shifts later ordinals.
 */
public enum OnboardingState {

    ONBOARDING,

    SPORT_SELECTION,

    FINISHED,

    /**
     * Signed up and waiting for the sign-up confirmation screen, which then finishes onboarding.
     */
    SIGNUP_CONFIRMATION
}
