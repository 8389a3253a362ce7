// Stand-in for AppUpdaterError of AppUpdater (com.github.javiersantos:AppUpdater), which no registry here serves.
package c.b.a.a.n;

/** Why an update check failed. */
public enum a_2 {
    NETWORK_NOT_AVAILABLE
}
