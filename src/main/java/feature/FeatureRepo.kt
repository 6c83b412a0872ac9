package feature

/**
 * Source of the shop's feature switches, handed to its view model through the view model factory.
 */
class FeatureRepo
