package component

/**
 * A part of the app that hands out what it provides.
 */
interface Component
