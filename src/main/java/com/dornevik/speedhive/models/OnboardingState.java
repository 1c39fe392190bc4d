package com.dornevik.speedhive.models;

/**
 * Declaration order fixes ordinal(), so inserting a constant shifts later ordinals.
 */
public enum OnboardingState {

    ONBOARDING,

    SPORT_SELECTION,

    FINISHED
}
