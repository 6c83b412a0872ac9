package resolution

/**
 * Something a presenter is resolved for and keeps as its target.
 */
interface ResolutionTarget
