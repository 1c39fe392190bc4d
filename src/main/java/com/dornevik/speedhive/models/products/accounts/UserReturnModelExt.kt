/*
 * Masks a name as the given name plus the surname's first letter and a period, so "Alex" and "Ray"
 * give "Alex R."; a null given name or a null or empty surname gives null.
 */
package com.dornevik.speedhive.models.products.accounts

fun UserReturnModel.getMaskedName(): String? {
    return if (this.givenName != null && !this.surName.isNullOrEmpty()) {
        "${this.givenName} ${this.surName?.first()}."
    } else null
}
