package com.torlanix.data.model.locationwizard;

/**
 * Answer of the location wizard's member info call: the CRM member's code and cell phone.
 */
public class LocationWizardMemberInfoRoot {

    private String returnCode;
    private String message;
    private CrmMemberInfo crmMemberInfo;

    public String getReturnCode() {
        return returnCode;
    }

    public String getMessage() {
        return message;
    }

    public CrmMemberInfo getCrmMemberInfo() {
        return crmMemberInfo;
    }

    /**
     * The CRM member; memberCellPhone is null when none is on file.
     */
    public static class CrmMemberInfo {

        private String memberCode;
        private String memberCellPhone;

        public String getMemberCode() {
            return memberCode;
        }

        public String getMemberCellPhone() {
            return memberCellPhone;
        }
    }
}
