package app.navargs

import android.app.Activity
import androidx.fragment.app.Fragment
import route.args.ArgsLazy
import route.args.NavArgs

/**
 * The fragment's route args, read from its arguments through the args class's fromBundle on
 * first use.
 */
inline fun <reified Args : NavArgs> Fragment.navArgs(): ArgsLazy<Args> =
    ArgsLazy(Args::class) { requireArguments() }

/**
 * The activity's route args, read from its intent extras on first use.
 */
inline fun <reified Args : NavArgs> Activity.navArgs(): ArgsLazy<Args> =
    ArgsLazy(Args::class) {
        intent?.extras ?: throw IllegalStateException("Activity $this has null extras")
    }
