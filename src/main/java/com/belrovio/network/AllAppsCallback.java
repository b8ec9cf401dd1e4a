/*
 * Adapts a Retrofit callback to live data: every answer is posted as its body, which Retrofit
 * gives as null for an error status, and a network failure posts null too, so observers see null
 * for both kinds of failure.
 */
package com.belrovio.network;

import androidx.lifecycle.MutableLiveData;

import com.belrovio.network.pojo.AllAppsPojo;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Hands the fetched list to the live data on the main thread; a failed request hands on null.
 */
public class AllAppsCallback implements Callback<List<AllAppsPojo>> {
    public final MutableLiveData<List<AllAppsPojo>> liveData;

    public AllAppsCallback(MutableLiveData<List<AllAppsPojo>> liveData) {
        this.liveData = liveData;
    }

    @Override
    public void onResponse(Call<List<AllAppsPojo>> call, Response<List<AllAppsPojo>> response) {
        // postValue works from any thread and delivers to observers on the main thread.
        liveData.postValue(response.body());
    }

    @Override
    public void onFailure(Call<List<AllAppsPojo>> call, Throwable t) {
        liveData.postValue(null);
    }
}
