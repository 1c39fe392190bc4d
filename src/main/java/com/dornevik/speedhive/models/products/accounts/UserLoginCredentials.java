/*
 * Pairs an OAuth token with the user it belongs to; the getters return null when their part is
 * missing instead of throwing.
 */
package com.dornevik.speedhive.models.products.accounts;

import java.io.Serializable;

public class UserLoginCredentials implements Serializable {
    public OAuthTokenModel token;
    public UserReturnModel user;

    public UserLoginCredentials(OAuthTokenModel oAuthTokenModel, UserReturnModel userReturnModel) {
        token = oAuthTokenModel;
        user = userReturnModel;
    }

    public String getAuthorization() {
        return token == null ? null : token.getAuthorization();
    }

    public String getUserId() {
        return user == null ? null : user.userId;
    }
}
