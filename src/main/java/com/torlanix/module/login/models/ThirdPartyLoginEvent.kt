package com.torlanix.module.login.models

/**
 * Sticky EventBus event: the shop's third-party login finished its web step, so the login screen
 * can complete the login.
 */
class ThirdPartyLoginEvent
