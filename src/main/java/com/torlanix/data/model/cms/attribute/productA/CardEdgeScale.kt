package com.torlanix.data.model.cms.attribute.productA

/**
 * The card edge scale attribute of a CMS product module, as sent in its JSON attributes.
 */
class CardEdgeScale
