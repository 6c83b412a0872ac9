package loginview

/** The login form's view, as its presenter and listeners see it. */
interface LoginFormView
