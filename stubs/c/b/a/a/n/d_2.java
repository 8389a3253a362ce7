// Stand-in for UpdateFrom of AppUpdater (com.github.javiersantos:AppUpdater), which no registry here serves.
package c.b.a.a.n;

/** Which store the latest version is read from and the update is taken from. */
public enum d_2 {
    GOOGLE_PLAY
}
