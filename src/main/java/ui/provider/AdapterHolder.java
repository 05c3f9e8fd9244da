/*
 * Exposes an untyped adapter object from whatever implements it.
 */
package ui.provider;

public interface AdapterHolder {

    Object getAdapter();
}
