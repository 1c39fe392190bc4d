/*
 * Holds an error reply: a numeric status, a message and a success flag that may be null.
 */
package com.dornevik.speedhive.models.products.accounts;

public class ErrorModel {
    public int status;
    public String message;
    public Boolean success;
}
