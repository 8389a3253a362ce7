// Stand-in for Display of AppUpdater (com.github.javiersantos:AppUpdater), which no registry here serves.
package c.b.a.a.n;

/** How AppUpdater tells of an update. */
public enum b_2 {
    DIALOG
}
