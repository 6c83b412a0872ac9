/*
 * An empty class with no members or behavior of its own.
 */
package app.retail.delivery

class ReservedPlaceholder {}
