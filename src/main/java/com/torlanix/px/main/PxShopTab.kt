package com.torlanix.px.main

/** One tab of the PX home page's channel strip: its text and the address of its icon (blank for none). */
data class PxShopTab(val title: String, val iconUrl: String)
