package com.torlanix.data.model.cytero;

import com.torlanix.data.model.gson.TorlanixDate;

/**
 * The member's state for one coupon: the copy held (slave id), whether it is in use, and the
 * member's own use period and exchange location.
 */
public class CyteRoMemberCyteRoStatusList {

    public Long CyteRoId;
    public long CyteRoSlaveId;
    public boolean HasNormalCoupon;
    public boolean IsUsing;
    public TorlanixDate UsingStartDateTime;
    public TorlanixDate UsingEndDateTime;
    public Integer ExchangeLocationId;
    public boolean IsExchangeLocation;
    public String CyteRoSlaveExchangeChannelType;
}
