// Stand-in for UpdateFrom of AppUpdater (com.github.javiersantos:AppUpdater), which no registry here serves.
package com.github.javiersantos.appupdater.enums;

/** Which store the latest version is read from and the update is taken from. */
public enum UpdateFrom {
    GOOGLE_PLAY
}
