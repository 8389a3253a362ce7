// Stand-in for Display of AppUpdater (com.github.javiersantos:AppUpdater), which no registry here serves.
package com.github.javiersantos.appupdater.enums;

/** How AppUpdater tells of an update. */
public enum Display {
    DIALOG
}
