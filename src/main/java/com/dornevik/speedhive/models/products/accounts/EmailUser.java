/*
 * Carries only an email address and is the base type that NewUser extends.
 */
package com.dornevik.speedhive.models.products.accounts;

public class EmailUser {
    public String email;
}
