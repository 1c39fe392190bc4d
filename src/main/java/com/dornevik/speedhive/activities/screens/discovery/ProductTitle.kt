/*
 * Pairs a product's display title with a flag for bold text.
 */
package com.dornevik.speedhive.activities.screens.discovery

class ProductTitle(val title: String, val isBold: Boolean)
