/*
 * Bundles an activation code, password and email into one serializable object, all three set by
 * the single constructor.
 */
package com.dornevik.speedhive.models.products.accounts;

import java.io.Serializable;

public class UserActivationModel implements Serializable {

    public UserActivationModel(String activationCode, String password, String email) {
        this.activationCode = activationCode;
        this.password = password;
        this.email = email;
    }

    public String activationCode;
    public String password;
    public String email;

}
