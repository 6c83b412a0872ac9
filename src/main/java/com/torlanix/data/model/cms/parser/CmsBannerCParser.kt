package com.torlanix.data.model.cms.parser

import com.torlanix.cms.CmsType

/**
 * Parses a banner module of kind C.
 */
class CmsBannerCParser(cmsType: CmsType, imageRoutePath: String?) : CmsBannerParser(cmsType, imageRoutePath)
