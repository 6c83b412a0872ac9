package com.torlanix.data.model.brivanor;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer of the loyalty point transaction list call.
 */
public class TransactionReturnCode {

    private String returnCode;
    private String message;
    private Data data;

    public String getReturnCode() {
        return returnCode;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    /**
     * One page of transactions and how many there are in all.
     */
    public static class Data {

        private List<TransactionInfo> transactionList = new ArrayList<>();
        private int totalCount;

        public List<TransactionInfo> getTransactionList() {
            return transactionList;
        }

        public int getTotalCount() {
            return totalCount;
        }
    }
}
