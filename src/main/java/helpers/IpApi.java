package helpers;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

/** ip-api.com's JSON lookup; the path ("json/" or "json/<ip>") is resolved against the base URL. */
public interface IpApi {
    @GET
    Call<IpLocation> getLocation(@Url String path);
}
