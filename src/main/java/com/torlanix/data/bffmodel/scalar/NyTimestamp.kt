package com.torlanix.data.bffmodel.scalar

import java.io.Serializable

/**
 * A value of the BFF schema's TimeStamp scalar, as epoch milliseconds.
 */
open class NyTimestamp(val timeLong: Long) : Serializable
