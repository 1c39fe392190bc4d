/*
 * Carries no fields; instances only fill the item slot of SeparatorItemViewModel.
 */
package com.dornevik.speedhive.viewmodels;

public class Separator {
}
