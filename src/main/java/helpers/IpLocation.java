package helpers;

/** The reply of ip-api.com's JSON lookup, under its own field names. */
public class IpLocation {
    public String query, org, city, regionName, country, timezone;
    public double lat, lon;
}
