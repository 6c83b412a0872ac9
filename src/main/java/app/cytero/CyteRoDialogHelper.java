package app.cytero;

/**
 * Helper that CyteRoDialogController keeps for its first-download and drawout cytero dialogs.
 */
public class CyteRoDialogHelper {
}
