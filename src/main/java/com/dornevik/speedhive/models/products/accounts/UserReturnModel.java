/*
 * Holds a user's given name, surname, nickname and email on top of the inherited user id.
 * getFullName joins the names, and toString lists the four fields declared here, leaving out the
 * inherited id.
 */
package com.dornevik.speedhive.models.products.accounts;

import com.dornevik.speedhive.utils.StringUtils;

import java.io.Serializable;

public class UserReturnModel extends UserIdModel implements Serializable {

    public String givenName;
    public String surName;
    public String nickName;
    public String email;


    /**
     * Returns "given surname" when StringUtils.isEmpty rejects neither, otherwise whichever is
     * non-empty, otherwise an empty string; for example an empty given name with surname "Lee"
     * gives "Lee".
     */
    public String getFullName() {
        if (!StringUtils.isEmpty(this.givenName) && !StringUtils.isEmpty(this.surName))
            return String.format("%s %s", this.givenName, this.surName);
        else if (StringUtils.isEmpty(this.surName)) {
            if (!StringUtils.isEmpty(this.givenName))
                return this.givenName;
            else
                return "";
        } else if (StringUtils.isEmpty(this.givenName) && !StringUtils.isEmpty(this.surName))
            return this.surName;
        else
            return "";
    }

    @Override
    public String toString() {
        return "UserReturnModel{" +
                "givenName='" + givenName + '\'' +
                ", surName='" + surName + '\'' +
                ", nickName='" + nickName + '\'' +
                ", email='" + email + '\'' +
                '}';
    }
}
