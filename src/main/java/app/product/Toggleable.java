/*
 * Reports whether an item is currently checked.
 */
package app.product;

public interface Toggleable {

	boolean isChecked();

}
