/*
 * Shows a home screen with a start button, a banner ad and a two-column grid of promoted apps, and
 * runs an immediate in-app update check. onCreate sets the start button image at once and leaves
 * the rest for 300 ms later. loadAllApps either parses a JSON list cached in shared preferences or
 * fetches a new one through Retrofit, and both paths end in showApps, which drops installed
 * packages before handing the list to the adapter. findCachedView memoises view lookups in
 * viewCache, and onDestroy clears the static InAppUpdateManager.instance. A second back press
 * within two seconds exits the app.
 */
package com;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.belrovio.adapter.AllAppsAdapter;
import com.belrovio.network.AllAppsCallback;
import com.belrovio.network.IRetrofitService;
import com.belrovio.network.NetworkHelper;
import com.belrovio.network.RetrofitClient;
import com.belrovio.network.pojo.AllAppsPojo;
import com.fake.chat.conversation.free.R;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import eu.dkaratzas.android.inapp.update.InAppUpdateManager;
import eu.dkaratzas.android.inapp.update.UpdateMode;

import app.base.BaseActivity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import net.idik.lib.cipher.so.CipherClient;

public final class MyAdActivity extends BaseActivity implements InAppUpdateManager.UpdateHandler {
    public static final AdStyle style = AdStyle.STYLE5;
    public InAppUpdateManager inAppUpdateManager;
    /**
     * Maps each view id to the view found for it; filled lazily by findCachedView, so it stays
     * null until the first lookup.
     */
    public HashMap<Integer, View> viewCache;

    /**
     * Calls findViewById only on the first request for an id. A null result is stored too, but get
     * then returns null again, so that id is looked up afresh on every later call.
     */
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }

        View v = viewCache.get(id);
        if (v == null) {
            v = findViewById(id);
            viewCache.put(id, v);
        }
        return v;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad);

        Glide.with(this).load(R.drawable.ic_common_start_btn).into((ImageView) findCachedView(R.id.btnStart));

        // The rest of the setup is posted with a 300 ms delay to a Handler bound to the thread
        // that runs onCreate.
        new Handler().postDelayed(() -> {
            Glide.with(this).load(R.drawable.ic_common_bg).into((ImageView) findCachedView(R.id.ivBackground));

            AdView view = (AdView) findCachedView(R.id.adView);
            loadBannerAd(view);

            loadAllApps(this);

            findCachedView(R.id.btnStart).setOnClickListener(new StartClickListener(this));

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // The manager is kept in a static field until this activity is destroyed, so a new
                // activity builds its own.
                if (InAppUpdateManager.instance == null) {
                    InAppUpdateManager.instance = new InAppUpdateManager(this, 7890);
                }
                InAppUpdateManager updateManager = InAppUpdateManager.instance;
                updateManager.resumeUpdates = true;
                updateManager.mode = UpdateMode.IMMEDIATE;
                updateManager.snackBarMessage = "An update has just been downloaded.";
                // setupSnackBar runs once after the message is set and again after the action is
                // set, so the snackbar is rebuilt once both are in place.
                updateManager.setupSnackBar();
                updateManager.snackBarAction = "RESTART";
                updateManager.setupSnackBar();
                // This activity becomes the handler, matching the interface it implements.
                updateManager.handler = this;
                inAppUpdateManager = updateManager;
                // The check starts only after the handler is assigned, so its result can reach
                // onUpdateChecked.
                updateManager.checkForUpdate(true);
            }
        }, 300);
    }

    /**
     * Requires a connection; without one, a dialog that cannot be dismissed offers a retry through
     * RetryClickListener. With a connection, a list saved less than a day ago is shown straight
     * from the cache. Otherwise the progress animation is shown, the in-house ad domain plus
     * "topapps5" is requested, and AllAppsObserver receives whatever AllAppsCallback posts to the
     * live data.
     */
    public static final void loadAllApps(MyAdActivity context) {
        boolean isConnected = NetworkHelper.lazyInstance.getValue().isNetworkAvailable(context);
        if (isConnected) {
            long time = System.currentTimeMillis();

            SharedPreferences sp = MyApplicationJava.getInstance().getSharedPreferences("myapp", Context.MODE_PRIVATE);

            // With no stored timestamp, "0" makes the age the whole epoch time, so the cache is
            // skipped. Example: if the stored value is 1000 ms and now is 5000 ms, the age is 4000
            // ms, which is within a day, so the cache is used.
            String lastTimestamp = sp.getString("KEY_ALL_APPS_TIMESTAMP", "0");
            // A list stored less than a day ago is shown without a new request
            //noinspection ConstantConditions
            if ((time - Long.parseLong(lastTimestamp)) <= DateUtils.DAY_IN_MILLIS) {
                // The anonymous TypeToken subclass keeps the generic type List<AllAppsPojo>, so
                // Gson builds AllAppsPojo items rather than maps.
                Type listType = new TypeToken<List<AllAppsPojo>>() {
                }.getType();
                Gson gson = new Gson();

                String appsJson = sp.getString("KEY_ALL_APPS", "");
                List<AllAppsPojo> apps = gson.fromJson(appsJson, listType);
                context.showApps(apps);
                return;
            }

            LottieAnimationView progressBar = (LottieAnimationView) context.findCachedView(R.id.progressBar);
            progressBar.setVisibility(View.VISIBLE);

            NetworkHelper connectivity = NetworkHelper.lazyInstance.getValue();
            MutableLiveData<List<AllAppsPojo>> liveData = new MutableLiveData<>();

            // The connection is checked again against the application context; if that check
            // fails, only a toast appears and the live data gets no value.
            if (connectivity.isNetworkAvailable(MyApplicationJava.getInstance())) {
                final String url = CipherClient.getCommonInHouseAdDomain() + "topapps5";

                RetrofitClient retrofitClient = RetrofitClient.lazyInstance.getValue();

                IRetrofitService service = retrofitClient.iRetrofitService;
                AllAppsCallback retrofitCallback = new AllAppsCallback(liveData);
                service.getAllApps(url).enqueue(retrofitCallback);
            } else {
                Toast.makeText(MyApplicationJava.getInstance(), "Please Check Your Internet", Toast.LENGTH_LONG).show();
            }

            // LiveData ties this observer to the activity's lifecycle, so it gets the list only
            // while the activity is started and is removed when the activity is destroyed.
            AllAppsObserver observer = new AllAppsObserver(context);
            liveData.observe(context, observer);

        } else {
            new AlertDialog.Builder(context)
                    .setTitle("Opps")
                    .setMessage("Please Check Your Internet !")
                    .setCancelable(false)
                    .setPositiveButton("Try Again", new RetryClickListener(context))
                    .show();
        }
    }

    /**
     * Each call sets a new two-column GridLayoutManager and a new adapter that holds only the apps
     * whose id is not the name of an installed package.
     */
    public final void showApps(List<AllAppsPojo> apps) {
        RecyclerView recyclerView = (RecyclerView) findCachedView(R.id.rvAllApps);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));

        ArrayList<AllAppsPojo> bannerList = new ArrayList<>();
        Iterator<AllAppsPojo> iterator = apps.iterator();

        // Only apps that are not installed on the device are listed
        while (iterator.hasNext()) {
            AllAppsPojo app = iterator.next();
            boolean installed = false;

            try {
                PackageManager packageManager = this.getPackageManager();
                String packageName = app.getId();

                // getPackageInfo throws NameNotFoundException when no package has this id, and
                // that is how a missing app is detected; the returned info is not used.
                packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
                installed = true;
            }

            catch (PackageManager.NameNotFoundException e) {
                installed = false;
            }

            if (!installed) {
                bannerList.add(app);
            }
        }

        recyclerView.setAdapter(new AllAppsAdapter(this, bannerList));
    }

    /**
     * The store stand-in never finds an update, so there is nothing to apply.
     */
    @Override
    public void onUpdateChecked(boolean updateAvailable) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the shared manager lets the next activity create one bound to itself instead of
        // reusing the one built with this destroyed activity.
        InAppUpdateManager.instance = null;
    }

    public boolean backPressedOnce;

    @Override
    public void onBackPressed() {
        if (backPressedOnce) {
            ExitHelper.exitApp();
            return;
        }

        this.backPressedOnce = true;
        Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();

        // The flag resets after 2000 ms, so presses more than two seconds apart each show only the
        // toast.
        new Handler().postDelayed(() -> backPressedOnce = false, 2000);
    }
}
