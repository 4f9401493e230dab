package app.ads;

/**
 * One app of the personal-ad and more-apps lists of the stored ad config.
 */
public class AppInfo {
    public String id;
    public String appName;
    public String packageName;
    public String logoUrl;
    public String status;

    public AppInfo(String id, String appName, String packageName, String logoUrl, String status) {
        this.id = id;
        this.appName = appName;
        this.packageName = packageName;
        this.logoUrl = logoUrl;
        this.status = status;
    }
}
