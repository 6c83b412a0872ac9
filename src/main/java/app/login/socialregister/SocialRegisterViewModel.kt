package app.login.socialregister

import androidx.lifecycle.ViewModel

/**
 * View model of the social register screen, reading from [repo].
 */
class SocialRegisterViewModel(val repo: SocialRegisterRepo) : ViewModel()
