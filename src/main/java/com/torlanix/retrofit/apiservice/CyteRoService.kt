package com.torlanix.retrofit.apiservice

/**
 * The coupon (CyteRo) API, on the CyteRo domain.
 */
interface CyteRoService
