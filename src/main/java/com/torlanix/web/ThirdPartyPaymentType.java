package com.torlanix.web;

/**
 * The third-party payment services a payment redirect page can hand the order to.
 */
public enum ThirdPartyPaymentType {
	JKOPay
}
