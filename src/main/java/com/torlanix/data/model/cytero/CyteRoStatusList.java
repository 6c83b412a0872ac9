package com.torlanix.data.model.cytero;

import java.util.List;

/**
 * The member's state for each coupon of a list.
 */
public class CyteRoStatusList {

    public List<CyteRoMemberCyteRoStatusList> MemberCyteRoStatusList;
}
