package app.playservices;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.internal.ApiKey;
import com.google.android.gms.common.api.internal.zabl;
import com.google.android.gms.common.api.internal.zaco;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.Preconditions;

import java.util.Collections;
import java.util.Set;

/**
 * A client for one API.
 *
 * @param <O> The API options type.
 */
public class GoogleApi<O extends Api.ApiOptions> {
    /**
     * The application's context.
     */
    public Context context;

    /**
     * The API this client builds its connection from.
     */
    public ApiDefinition<O> apiBuilder;

    public ApiKey<O> apiKey;

    public int apiFlags;

    /**
     * Creates client settings for this client's context, without an account and without scopes.
     */
    public ClientSettings.Builder createClientSettings() {
        ClientSettings.Builder builder = new ClientSettings.Builder();
        builder.zaa(null);

        Set<Scope> requiredScopes = Collections.emptySet();
        // The set is created only if absent, so entries already in it are kept. Adding the empty
        // set adds nothing.
        builder.zab(requiredScopes);


        // Both names come from this client's own context, not from any context passed to a method.
        builder.zac(context.getClass().getName());
        builder.setRealClientPackageName(context.getPackageName());

        return builder;
    }

    /**
     * Creates a {@link zaco} for this client.
     *
     * @param context the {@link Context} from the client
     * @param handler the {@link Handler} to use
     */
    public zaco createClientHelper(Context context, Handler handler) {
        // The settings use this client's context, while the helper below gets the context passed
        // in. The two may differ.
        ClientSettings.Builder builder = createClientSettings();
        ClientSettings clientSettings = builder.build();

        return new zaco(context, handler, clientSettings);
    }

    /**
     * Builds the underlying API client object.
     *
     * @param looper The {@link Looper} for the client to use.
     * @param callbacks The clients connection callbacks.
     */
    public ApiDefinition.Client buildClient(Looper looper, zabl<O> callbacks) {
        ClientSettings clientSettings = createClientSettings().build();
        ApiDefinition<O> apiBuilder = this.apiBuilder;
        // clientBuilder must be set, since it is dereferenced just below.
        boolean simpleClientBuilderExists = (apiBuilder.clientBuilder != null);
        Preconditions.checkState(
                simpleClientBuilderExists,
                "This API was constructed with a SimpleClientBuilder. Use getSimpleClientBuilder");
        // The same callbacks object fills both callback parameters.
        return apiBuilder.clientBuilder.buildClient(
                context, looper, clientSettings, null, callbacks, callbacks);
    }
}
