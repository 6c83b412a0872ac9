package com.torlanix.data.model.shoppingcart.v4;

import java.util.List;

/**
 * A pay type shown at checkout, with its installment plan or the banks it is limited to.
 */
public class DisplayPayType {
    private String StatisticsTypeDef;
    private String DisplayName;
    private InstallmentType InstallmentType;
    private List<String> LimitedBanks;

    /**
     * Installment plan of a credit card pay type: periods, interest and the banks offering it.
     */
    public static class InstallmentType {
        private int Id;
        private int InstallmentDef;
        private boolean HasInterest;
        private String InterestDisplayName;
        private List<String> BankList;

        /** The id of the installment plan; plans of one pay type differ by it. */
        public int getId() {
            return Id;
        }

        public int getInstallmentDef() {
            return InstallmentDef;
        }

        public boolean isHasInterest() {
            return HasInterest;
        }

        public String getInterestDisplayName() {
            return InterestDisplayName;
        }

        public List<String> getBankList() {
            return BankList;
        }
    }

    public String getStatisticsTypeDef() {
        return StatisticsTypeDef;
    }

    public String getDisplayName() {
        return DisplayName;
    }

    public InstallmentType getInstallmentType() {
        return InstallmentType;
    }

    public List<String> getLimitedBanks() {
        return LimitedBanks;
    }
}
