package com.torlanix.data.model.shopintroduction

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A customer service contact of the shop, listed on the customer service page.
 */
@Parcelize
class CustomerService : Parcelable
