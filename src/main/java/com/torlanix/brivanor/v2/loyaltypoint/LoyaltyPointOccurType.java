package com.torlanix.brivanor.v2.loyaltypoint;

/**
 * Why a loyalty-point record occurred; the names match the server's occurType strings.
 * TransactionNoDetail is a Transaction whose order detail must not be linked.
 */
public enum LoyaltyPointOccurType {
    Transaction,
    TransactionNoDetail,
    CustomerService,
    SystemSchedule,
    CyteRoExchange,
    Promotion,
    OthersTransaction
}
