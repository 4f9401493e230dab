package app.playservices;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.Scope;

import h4.g1_2;
import h4.x0_2;

import java.util.Collections;
import java.util.Set;

import s3.l0_2;

/**
 * A client for one API.
 *
 * @param <O> The API options type.
 */
public class GoogleApi<O extends Object> {
    /**
     * The application's context.
     */
    public Context context;

    /**
     * The API this client builds its connection from.
     */
    public ApiDefinition<O> apiBuilder;

    public g1_2<O> apiKey;

    public int apiFlags;

    /**
     * Creates client settings for this client's context, without an account and without scopes.
     */
    public i4.d_2.a createClientSettings() {
        i4.d_2.a builder = new i4.d_2.a();
        builder.a_4 = null;

        Set<Scope> requiredScopes = Collections.emptySet();
        // The set is created only if absent, so entries already in it are kept. Adding the empty
        // set adds nothing.
        if (builder.b == null) builder.b = new u.c_2<>(0);
        builder.b.addAll(requiredScopes);


        // Both names come from this client's own context, not from any context passed to a method.
        builder.d = context.getClass().getName();
        builder.c = context.getPackageName();

        return builder;
    }

    /**
     * Creates a {@link x0_2} for this client.
     *
     * @param context the {@link Context} from the client
     * @param handler the {@link Handler} to use
     */
    public x0_2 createClientHelper(Context context, Handler handler) {
        // The settings use this client's context, while the helper below gets the context passed
        // in. The two may differ.
        i4.d_2.a builder = createClientSettings();
        i4.d_2 clientSettings = builder.a();

        return new x0_2(context, handler, clientSettings, x0_2.i);
    }

    /**
     * Builds the underlying API client object.
     *
     * @param looper The {@link Looper} for the client to use.
     * @param callbacks The clients connection callbacks.
     */
    public ApiDefinition.Client buildClient(Looper looper, h4.d_2.a<O> callbacks) {
        i4.d_2 clientSettings = createClientSettings().a();
        ApiDefinition<O> apiBuilder = this.apiBuilder;
        // clientBuilder must be set, since it is dereferenced just below.
        boolean simpleClientBuilderExists = (apiBuilder.clientBuilder != null);
        l0_2.n(
                simpleClientBuilderExists,
                "This API was constructed with a SimpleClientBuilder. Use getSimpleClientBuilder");
        // The same callbacks object fills both callback parameters.
        return apiBuilder.clientBuilder.buildClient(
                context, looper, clientSettings, null, callbacks, callbacks);
    }
}
