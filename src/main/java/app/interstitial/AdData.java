package app.interstitial;

/**
 * One fallback ad of the stored EXTRA_DATA config; banners and logo are comma-separated URLs.
 */
public class AdData {
    public String title;
    public String subtitle;
    public String banners;
    public String openLink;
    public String type;
    public String logo;
    public String description;
    public String callToAction;
}
