/*
 * Lazy initializer that builds a new ThirdPartyTogglesHelper each time it is invoked.
 */
package com.torlanix.module.login.fragments

import loginflow.ThirdPartyTogglesHelper

 val SsoServiceFactory= {
     ThirdPartyTogglesHelper()

}
