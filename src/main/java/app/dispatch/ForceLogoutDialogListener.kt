package app.dispatch

import app.cytero.CyteRoDialogController
import com.torlanix.MainActivity

/**
 * The home screen as listener of its pop-up dialog controllers: through [activity] they reach the
 * home screen's view model once their check is done. [kind] says which controller it serves
 * (0: the coupon pop-ups).
 */
class ForceLogoutDialogListener(val activity: MainActivity, val kind: Int) : CyteRoDialogController.DialogListener
