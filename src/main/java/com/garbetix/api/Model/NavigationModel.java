/*
 * Pairs an int icon value with a menu label. Only the label can change after construction.
 */
package com.garbetix.api.Model;

public class NavigationModel {

    /**
     * These fields have no Gson annotations, so instances are built in code.
     */
    private int icon;
    private String menuName;

    public NavigationModel(int icon, String menuName) {
        this.icon = icon;
        this.menuName = menuName;
    }

    public int getIcon() {
        return icon;
    }

    public String getMenuName() {
        return menuName;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }
}
