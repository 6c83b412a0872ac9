/*
 * Wraps CmsModule's companion invoke as a function object, so the fragment can be read wherever a
 * reader lambda is taken.
 */
package com.torlanix.graphql.api.cms

import com.torlanix.graphql.api.fragment.CmsModule
import com.apollographql.apollo.api.internal.ResponseReader

internal object Data1FragmentsCmsModuleReader : Function1<ResponseReader, CmsModule> {
  public override fun invoke(reader: ResponseReader): CmsModule = CmsModule.invoke(reader)
}
