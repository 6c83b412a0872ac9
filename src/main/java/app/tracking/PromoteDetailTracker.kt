package app.tracking

/**
 * The analytics tracker of a promote detail page.
 */
class PromoteDetailTracker
