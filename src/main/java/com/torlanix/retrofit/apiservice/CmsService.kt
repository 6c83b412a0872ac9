package com.torlanix.retrofit.apiservice

/**
 * The CMS API, on the CMS domain.
 */
interface CmsService
