package com.torlanix.data.model.cms.parser

import com.torlanix.cms.CmsType

/**
 * Parses a banner module of kind D.
 */
class CmsBannerDParser(cmsType: CmsType, imageRoutePath: String?) : CmsBannerParser(cmsType, imageRoutePath)
