package app.properties

/**
 * A stored setting's name, the key its value is kept under.
 */
class ConfigProperty(val name: String)
