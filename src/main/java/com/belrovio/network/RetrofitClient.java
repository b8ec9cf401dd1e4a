/*
 * Builds the request service once, on first access of the lazy instance; the base address comes
 * from the cipher client, and Gson turns JSON answers into app entries.
 */
package com.belrovio.network;

import kotlin.Lazy;
import kotlin.LazyKt;
import net.idik.lib.cipher.so.CipherClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit on the in-house domain, with Gson for the JSON answers.
 */
public final class RetrofitClient {
    public static final Lazy<RetrofitClient> lazyInstance = LazyKt.lazy(RetrofitClient::new);

    /**
     * Retrofit requires the base address to end in a slash, or build throws.
     */
    public final IRetrofitService iRetrofitService = new Retrofit.Builder()
            .baseUrl(CipherClient.getCommonInHouseAdDomain())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(IRetrofitService.class);
}
