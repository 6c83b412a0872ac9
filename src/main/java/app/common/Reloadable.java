/*
 * A single-method contract for anything that can be asked to reload.
 */
package app.common;

public interface Reloadable {
	void reload();
}
