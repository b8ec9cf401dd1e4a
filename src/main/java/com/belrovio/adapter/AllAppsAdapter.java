/*
 * Binds a list of app entries to tiles: each holder finds its icon, name and rating views once,
 * each bind loads the icon through Glide and fills the two texts, and a tap on a tile opens a
 * market link built from the entry's id. The list is held as given, so its size at each call is
 * the item count.
 */
package com.belrovio.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrovio.network.pojo.AllAppsPojo;
import com.bumptech.glide.Glide;
import com.fake.chat.conversation.free.R;

import java.util.List;

/**
 * Tiles of the in-house app list: icon, name and rating; a tap opens the app's store page.
 */
public class AllAppsAdapter extends RecyclerView.Adapter<AllAppsAdapter.AppHolder> {
    public final Activity activity;
    /**
     * Read on every bind and count; changes to it show only after the adapter is notified.
     */
    public final List<AllAppsPojo> apps;

    public AllAppsAdapter(Activity activity, List<AllAppsPojo> apps) {
        this.activity = activity;
        this.apps = apps;
    }

    @Override
    public AppHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AppHolder(LayoutInflater.from(activity).inflate(R.layout.item_all_apps, parent, false));
    }

    @Override
    public void onBindViewHolder(AppHolder holder, int position) {
        AllAppsPojo app = apps.get(position);
        // Glide tied to the activity stops loads when that screen is destroyed and replaces any
        // earlier load into the same recycled view.
        Glide.with(activity).load(app.getIcon()).into(holder.icon);
        holder.name.setText(app.getName());
        holder.rating.setText(String.valueOf(app.getRating()));
        holder.itemView.setOnClickListener(v -> activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + app.getId()))));
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    public static class AppHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView name;
        public final TextView rating;

        /**
         * Views are looked up once per holder and reused on every later bind.
         */
        public AppHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.ivAppIcon);
            name = view.findViewById(R.id.tvAppName);
            rating = view.findViewById(R.id.tvAppRating);
        }
    }
}
