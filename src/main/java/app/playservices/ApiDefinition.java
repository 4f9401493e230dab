package app.playservices;

import com.google.android.gms.common.api.Api;

/**
 * The API a {@link GoogleApi} builds its client from.
 *
 * @param <O> The API options type.
 */
public class ApiDefinition<O> {
    /** Builds the API's client; must be set before {@link GoogleApi#buildClient} runs. */
    public Api.AbstractClientBuilder<? extends Client, O> clientBuilder;

    /** The client object that the API's builder makes. */
    public interface Client extends Api.Client {
    }
}
