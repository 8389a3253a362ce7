// Stand-in for Update of AppUpdater (com.github.javiersantos:AppUpdater), which no registry here serves.
package c.b.a.a.p;

/** What an update check found: the latest version. */
public class b_2 {

    private final String latestVersion;

    public b_2(String latestVersion) {
        this.latestVersion = latestVersion;
    }

    public String getLatestVersion() {
        return latestVersion;
    }
}
