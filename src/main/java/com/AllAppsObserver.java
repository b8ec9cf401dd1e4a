/*
 * Bridges the fetched app list into the list screen: on each change it hides the progress bar,
 * caches the list as JSON together with the current time in milliseconds, and hands the list to
 * the screen for display. The cache is written before the list is shown, so a stored copy exists
 * even if showing fails.
 */
package com;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.Observer;

import com.belrovio.network.pojo.AllAppsPojo;
import com.fake.chat.conversation.free.R;
import com.google.gson.Gson;

import java.util.List;

/**
 * Receives the fetched app list: hides the progress, stores the list with its time in the prefs
 * "myapp" and shows it. A failed request (null) leaves the grid empty.
 */
public class AllAppsObserver implements Observer<List<AllAppsPojo>> {
    public final MyAdActivity activity;

    public AllAppsObserver(MyAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(List<AllAppsPojo> apps) {
        // Hidden before the null check, so a failed request also ends the loading state.
        activity.findCachedView(R.id.progressBar).setVisibility(View.GONE);
        if (apps == null) {
            return;
        }
        // Both keys go into one editor and are applied together, so the stored list and its
        // timestamp stay paired.
        MyApplicationJava.getInstance().getSharedPreferences("myapp", Context.MODE_PRIVATE).edit()
                .putString("KEY_ALL_APPS", new Gson().toJson(apps))
                .putString("KEY_ALL_APPS_TIMESTAMP", String.valueOf(System.currentTimeMillis()))
                .apply();
        activity.showApps(apps);
    }
}
