/*
 * Carries one checkout pay type between Android components as a Parcelable, nesting an optional
 * InstallmentType that is itself Parcelable. Each class writes its fields in writeToParcel and
 * reads them back in the same order in its Parcel constructor, which its CREATOR calls. The public
 * no-arg constructors leave every field null, zero or false, and the getters only read, so nothing
 * shown changes a field after construction.
 */
package com.torlanix.data.model.shoppingcart.v4;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A pay type shown at checkout, with its installment plan or the banks it is limited to.
 */
public class DisplayPayType implements Parcelable {
    private String StatisticsTypeDef;
    private String DisplayName;
    private InstallmentType InstallmentType;
    private List<String> LimitedBanks;

    /**
     * Installment plan of a credit card pay type: periods, interest and the banks offering it.
     */
    public static class InstallmentType implements Parcelable {
        private int Id;
        private int InstallmentDef;
        private boolean HasInterest;
        private String InterestDisplayName;
        private List<String> BankList;

        public InstallmentType() {
        }

        /**
         * Reads in exactly the order writeToParcel writes (two ints, a byte, a string, a string
         * list); a change to one method must be matched in the other or every later field comes
         * back shifted.
         */
        protected InstallmentType(Parcel in) {
            Id = in.readInt();
            InstallmentDef = in.readInt();
            // The boolean travels as one byte, 1 for true and 0 for false, so any non-zero byte
            // reads back as true.
            HasInterest = in.readByte() != 0;
            InterestDisplayName = in.readString();
            BankList = in.createStringArrayList();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(Id);
            dest.writeInt(InstallmentDef);
            dest.writeByte((byte) (HasInterest ? 1 : 0));
            dest.writeString(InterestDisplayName);
            dest.writeStringList(BankList);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * readParcelable in the outer class rebuilds the nested plan through this creator.
         */
        public static final Creator<InstallmentType> CREATOR = new Creator<InstallmentType>() {
            @Override
            public InstallmentType createFromParcel(Parcel in) {
                return new InstallmentType(in);
            }

            @Override
            public InstallmentType[] newArray(int size) {
                return new InstallmentType[size];
            }
        };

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

    public DisplayPayType() {
    }

    /**
     * Mirrors writeToParcel's order; an InstallmentType or LimitedBanks that was null when written
     * comes back as null.
     */
    protected DisplayPayType(Parcel in) {
        StatisticsTypeDef = in.readString();
        DisplayName = in.readString();
        // The nested class's class loader is passed so the parcel can find InstallmentType and its
        // creator when rebuilding it.
        InstallmentType = in.readParcelable(DisplayPayType.InstallmentType.class.getClassLoader());
        LimitedBanks = in.createStringArrayList();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(StatisticsTypeDef);
        dest.writeString(DisplayName);
        dest.writeParcelable(InstallmentType, flags);
        dest.writeStringList(LimitedBanks);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DisplayPayType> CREATOR = new Creator<DisplayPayType>() {
        @Override
        public DisplayPayType createFromParcel(Parcel in) {
            return new DisplayPayType(in);
        }

        @Override
        public DisplayPayType[] newArray(int size) {
            return new DisplayPayType[size];
        }
    };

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
