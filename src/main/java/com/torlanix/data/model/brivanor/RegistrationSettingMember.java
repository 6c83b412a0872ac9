package com.torlanix.data.model.brivanor;

import java.util.List;

/**
 * The shop's member registration settings as they apply to this member.
 */
public class RegistrationSettingMember {

    /** Whether the shop's registration setting flow is turned on. */
    private boolean isEnabled;

    /** Whether the member must fill the setting in before going on. */
    private boolean isRequired;

    /** Whether the setting page opens by itself right after login. */
    private boolean isAutoRegistration;

    /** Whether the member has already filled the setting in. */
    private boolean isFinished;

    /** The member items (column names) the member must fill in. */
    private List<String> requiredItems;

    /** The member items (column names) the member may fill in. */
    private List<String> optionalItems;

    public boolean isEnabled() {
        return isEnabled;
    }

    public boolean isRequired() {
        return isRequired;
    }

    public boolean isAutoRegistration() {
        return isAutoRegistration;
    }

    public boolean isFinished() {
        return isFinished;
    }

    public List<String> getRequiredItems() {
        return requiredItems;
    }

    public List<String> getOptionalItems() {
        return optionalItems;
    }
}
