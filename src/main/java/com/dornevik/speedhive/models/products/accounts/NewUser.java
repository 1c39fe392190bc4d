/*
 * Extends EmailUser with a given name, a surname and a newsletter opt-in flag.
 */
package com.dornevik.speedhive.models.products.accounts;

public class NewUser extends EmailUser {

    public String givenName;
    public String surName;
    public boolean subscribeNewsLetter;
}
