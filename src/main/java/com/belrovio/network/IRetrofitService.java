/*
 * Declares one GET whose address, given at each call, is resolved against the base URL.
 */
package com.belrovio.network;

import com.belrovio.network.pojo.AllAppsPojo;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface IRetrofitService {
    @GET
    Call<List<AllAppsPojo>> getAllApps(@Url String url);
}
