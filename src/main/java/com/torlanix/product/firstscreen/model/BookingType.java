package com.torlanix.product.firstscreen.model;

/**
 * How a pre-order product's booking period is shown: as a date range when it has both a start
 * and an end date, otherwise as an early booking.
 */
public enum BookingType {
    RANGE,
    EARLY
}
