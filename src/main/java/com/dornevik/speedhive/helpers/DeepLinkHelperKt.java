/*
 * Holds only a private string constant and no methods.
 */
package com.dornevik.speedhive.helpers;

public final class DeepLinkHelperKt {
    private static final String PAYMENT = "payment";
}
