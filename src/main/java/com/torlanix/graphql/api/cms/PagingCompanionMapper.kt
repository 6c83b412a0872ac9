package com.torlanix.graphql.api.cms

import s.ResponseFieldMapper
import s.ResponseReader

/**
 * Adapts the Paging factory to ResponseFieldMapper so paging info parses through the mapper
 * interface.
 */
public class PagingCompanionMapper : ResponseFieldMapper<GetCmsPageWithHeaderQuery.Paging> {
  public override fun map(responseReader: ResponseReader): GetCmsPageWithHeaderQuery.Paging =
      GetCmsPageWithHeaderQuery.Paging.invoke(responseReader)
}
