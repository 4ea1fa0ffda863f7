/*
 * Mutable holder of an icon id and a title; both fields are public and can be rewritten after
 * construction.
 */
package app.menu;

/**
 * One action tile of a menu: its icon and its title.
 */
public final class ActionMenuItem {
    public int icon;
    public String title;

    public ActionMenuItem(int icon, String title) {
        this.icon = icon;
        this.title = title;
    }
}
