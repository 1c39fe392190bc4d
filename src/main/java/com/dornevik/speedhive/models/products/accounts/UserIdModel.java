/*
 * Holds just a user id and is the base type that UserReturnModel extends.
 */
package com.dornevik.speedhive.models.products.accounts;

import java.io.Serializable;

public class UserIdModel implements Serializable {
    public String userId;
}
