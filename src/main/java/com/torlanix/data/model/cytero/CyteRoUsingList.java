/*
 * Plain holder of the use-history answer; Data lists one nested Item per use.
 */
package com.torlanix.data.model.cytero;

import com.torlanix.data.model.gson.TorlanixDate;

import java.util.List;

/**
 * Answer of the member's coupon use history.
 */
public class CyteRoUsingList {

    public String ReturnCode;
    public String Message;
    public List<Item> Data;

    /**
     * One use of a held coupon.
     */
    public static class Item {

        public long CyteRoId;
        public String CyteRoName;
        /**
         * The held copy, as the slave id is in CyteRoMemberCyteRoStatusList.
         */
        public long CyteRoSlaveId;
        public TorlanixDate UsingDateTime;
        public TorlanixDate UsingEndDateTime;
        public String UsingSource;
        public String UsingChannelType;
        public boolean IsUsing;
        /**
         * Integer, so a missing location stays null, while IsExchangeLocation defaults to false.
         */
        public Integer ExchangeLocationId;
        public boolean IsExchangeLocation;
        public String DiscountTypeDef;
        public String CyteRoTypeDef;
    }
}
