package app.login.socialregister

/**
 * Source of the social (Facebook, LINE) register calls, handed to its view model through the view
 * model factory.
 */
class SocialRegisterRepo
