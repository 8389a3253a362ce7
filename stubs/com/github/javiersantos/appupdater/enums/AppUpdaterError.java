// Stand-in for AppUpdaterError of AppUpdater (com.github.javiersantos:AppUpdater), which no registry here serves.
package com.github.javiersantos.appupdater.enums;

/** Why an update check failed. */
public enum AppUpdaterError {
    NETWORK_NOT_AVAILABLE
}
