/*
 * Wraps the member's registration settings in one field, which stays null unless the payload fills
 * it.
 */
package com.torlanix.data.model.brivanor;

/**
 * The registration settings payload.
 */
public class RegistrationSettingMemberData {

    private RegistrationSettingMember registrationSettingMember;

    public RegistrationSettingMember getRegistrationSettingMember() {
        return registrationSettingMember;
    }
}
