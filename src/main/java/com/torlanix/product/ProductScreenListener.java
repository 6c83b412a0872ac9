/*
 * An empty interface with no methods, usable as a marker type.
 */
package com.torlanix.product;

public interface ProductScreenListener {

}
