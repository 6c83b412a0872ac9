package com.torlanix.data.model.promotion

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A message shown once when a member first opens a promotion.
 */
data class Prompt(@SerializedName("Message") val message: String? = null) : Serializable
