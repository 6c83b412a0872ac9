package app.cms.data

import io.reactivex.functions.Function

/**
 * Hands a CMS page load's outcome on as the pipeline's result: in map, the loaded page
 * ([CmsPageRepository.DataWrapper]); in onErrorReturn, the error itself, so the result reaches
 * updateUI instead of ending the stream. The result type is Any so both can travel the same way.
 */
class CmsResultFunction<T : R, R : Any> : Function<T, Any> {

    override fun apply(t: T): Any = t
}
