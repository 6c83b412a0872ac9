package host

/** The screen that shows links and opens the ones the user taps. */
interface LinkHost
