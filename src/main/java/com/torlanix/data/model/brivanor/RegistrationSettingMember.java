package com.torlanix.data.model.brivanor;

/**
 * The shop's member registration settings as they apply to this member.
 */
public class RegistrationSettingMember {
}
