/*
 * Pairs a hub name with its connection string as one value.
 */
package com.dornevik.speedhive.helpers

data class AzureHubStrings(val hubName: String, val connectionString: String)
