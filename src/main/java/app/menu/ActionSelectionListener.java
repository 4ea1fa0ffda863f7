/*
 * Single-method callback that row views call with the row position and one of the action codes.
 */
package app.menu;

/**
 * Receives the action done on a list row or a menu tile. The action is 701 tap, 702 long press,
 * 703 checked or 704 unchecked.
 */
public interface ActionSelectionListener {
    void onItemAction(int position, int action);
}
