/*
 * Builds the home screen that sits between the start screen and MainActivity. On creation it shows
 * an interstitial and a native ad, stores the size of the more-apps list in cnt, and wires the
 * start, privacy, share, rate and more buttons. Start opens MainActivity for a result, and
 * returning from it shows another interstitial. Up to two promotion images come from the
 * "main_splashdata" array in the JSON kept under "EXTRA_DATA" in the "ad_pref" preferences, and
 * both image views are hidden when that data is absent, unparsable or empty. Back goes to
 * BackActivity when cnt is nonzero or the network is up; otherwise it asks for a second press
 * within two seconds before closing the task.
 */
package com.belvitor.freewifianywhere.SplashExit;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import app.ads.AdManager;
import app.ads.WifiUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;

import com.bumptech.glide.request.target.Target;

import com.belvitor.freewifianywhere.MainActivity;
import com.belvitor.freewifianywhere.R;

import androidx.appcompat.app.AppCompatActivity;

import util.ActionLauncher;

import listeners.StartAdCallback;

import model.AdClickInfo;

import network.NetworkUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

public class MainsplshActivity extends AppCompatActivity {

    /**
     * Points at this same activity and is assigned in onCreate before any listener or
     * onActivityResult can read it.
     */
    public Activity activity;
    /**
     * Size of AdManager's more-apps list, read once in onCreate; a nonzero value sends back
     * presses to BackActivity even when offline.
     */
    public int cnt = 0;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 9876 is the request code the start button uses, so only a return from that MainActivity
        // launch shows this ad; other request codes are ignored.
        if (requestCode == 9876) {
            // The empty onComplete means nothing further happens after the ad, and this screen
            // stays in place.
            AdManager.getInstance(activity).showInterstitialAd(activity, new AdManager.AdCallback() {
                @Override
                public void onComplete() {

                }
            }, 0, "Facebookaudiencenetwork");

        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mainsplash);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity = MainsplshActivity.this;
        Intent intent = getIntent();
        String data = intent.getDataString();
        AdManager.getInstance(MainsplshActivity.this).showInterstitialAd(MainsplshActivity.this, new AdManager.AdCallback() {
            @Override
            public void onComplete() {

            }
        }, 0, "Facebookaudiencenetwork");
        // Nativelayout and layout add
        ViewGroup nativeContainer = findViewById(R.id.native_container);
        // Passes an empty first id and the Facebook native id, the reverse of the argument order
        // StartActivity uses for its native ad.
        AdManager.getInstance(MainsplshActivity.this).showNativeAd(nativeContainer, "", AdManager.facebookNativeId);

        // Read only here, so a more-apps list that fills in later does not change how back behaves
        // on this screen.
        cnt = AdManager.getInstance(MainsplshActivity.this).getMoreApps().size();

        final LinearLayout banner_layout = findViewById(R.id.banner_layout);

        findViewById(R.id.start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When checkConnection returns false the click does nothing.
                if (NetworkUtils.checkConnection(activity)) {
                    Intent intent = new Intent(MainsplshActivity.this, MainActivity.class);
                    // Launched for a result so that the return from MainActivity reaches
                    // onActivityResult; an interstitial is also requested right after the launch.
                    startActivityForResult(intent, 9876);
                    AdManager.getInstance(activity).showInterstitialAd(activity, new StartAdCallback(MainsplshActivity.this), 0, "");
                }
            }
        });

        findViewById(R.id.privacy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity act = MainsplshActivity.this.activity;
                // Offline, a toast appears and WebActivity is not opened.
                if (!NetworkUtils.isNetworkAvailable(act)) {
                    Toast.makeText(act, "Check Your Internet Connection", Toast.LENGTH_SHORT).show();
                } else {
                    act.startActivity(new Intent(act, WebActivity.class));
                }
            }

        });
        findViewById(R.id.share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity act = MainsplshActivity.this.activity;
                if (!NetworkUtils.checkConnection(act)) {
                    return;
                }
                // The banner drawable is written as banner.png in the external cache directory,
                // replacing any earlier copy, so the share intent can attach it as a stream.
                Bitmap icon = BitmapFactory.decodeResource(act.getResources(), R.drawable.banner);
                File bannerFile = new File(act.getExternalCacheDir() + "/" + "banner.png");
                try {
                    FileOutputStream outputStream = new FileOutputStream(bannerFile);
                    int quality = 100;
                    // PNG is lossless, so the quality value of 100 has no effect on the output.
                    icon.compress(Bitmap.CompressFormat.PNG, quality, outputStream);
                    outputStream.flush();
                    outputStream.close();
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("image/*");
                    String shareBody = "https://play.google.com/store/apps/details?id=com.example.wifiapp&hl=en";
                    share.putExtra(Intent.EXTRA_TEXT, shareBody);

                    // From API 23 the image goes out as a FileProvider content URI whose authority
                    // is the package name plus ".provider", which must match a provider declared
                    // for this package; older releases pass a plain file URI.
                    if (Build.VERSION.SDK_INT >= 23) {
                        Uri photoURI = FileProvider.getUriForFile(act, act.getPackageName() + ".provider", bannerFile);
                        share.putExtra(Intent.EXTRA_STREAM, photoURI);
                    } else {
                        Uri uri = Uri.fromFile(bannerFile);
                        share.putExtra(Intent.EXTRA_STREAM, uri);
                    }
                    act.startActivity(Intent.createChooser(share, "Share Image using"));
                } catch (Exception e) {
                    // Any failure while writing the file or building the share intent is rethrown
                    // unchecked and leaves the click handler.
                    throw new RuntimeException(e);
                }

            }
        });

        findViewById(R.id.rate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rating is delegated to WifiUtils together with this app's package name.
                WifiUtils.rateApp(activity, getPackageName());

            }
        });

        findViewById(R.id.more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Activity act = MainsplshActivity.this.activity;
                String txt = "You don't have Google Play installed";
                int duration = Toast.LENGTH_LONG;
                // Offline shows a toast. Online opens the store developer page, and if no app can
                // handle the view intent, startActivity throws and the "no Google Play" toast is
                // shown instead.
                if (!NetworkUtils.isNetworkAvailable(act)) {
                    Toast.makeText(act, "Check Your Internet Connection", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri
                            .parse("https://play.google.com/store/apps/developer?id=Example+Apps"));

                    try {
                        act.startActivity(intent);
                    } catch (Exception e) {
                        Toast.makeText(act, txt, duration).show();
                    }

                }
            }
        });
        // custom promotion images read from the stored ad config
        AdManager.getInstance(activity);
        ArrayList<AdClickInfo> quizData = new ArrayList<>();
        // Reads the "ad_pref" file in private mode (0) through AdManager's static appContext,
        // after the getInstance call above.
        SharedPreferences adPrefs = AdManager.appContext.getSharedPreferences("ad_pref", 0);
        try {
            // If the stored text is missing or is not a JSON object, the constructor throws and
            // the catch sets quizData to null.
            JSONObject extraData = new JSONObject(adPrefs.getString("EXTRA_DATA", ""));
            if (extraData.has("main_splashdata")) {
                JSONArray splashData = extraData.getJSONArray("main_splashdata");
                // Every entry needs image, openLink and type; getString throws on a missing key,
                // so one bad entry drops the whole list through the catch.
                for (int i = 0; i < splashData.length(); i++) {
                    JSONObject item = splashData.getJSONObject(i);
                    AdClickInfo info = new AdClickInfo();
                    info.image = item.getString("image");
                    info.openLink = item.getString("openLink");
                    info.type = item.getString("type");
                    quizData.add(info);
                }
            } else {
                quizData = null;
            }
        } catch (Exception e) {
            Log.e("TAG", "getQuizData: ", e);
            quizData = null;
        }
        // Null and empty lists are treated the same way: both image views are hidden.
        if (quizData != null && !(quizData.size() == 0)) {
            Glide.with(activity)
                    .load(quizData.get(0).image)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            Log.e("TAG", "onLoadFailed: ", e);
                            // Returning false does not consume the event, so Glide still carries
                            // out its normal failure and success handling on the target.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }

                    })
                    .into((GifImageView) findViewById(R.id.game1));
            // A single promo entry shows alone; the second image is hidden.
            if (quizData.size() > 1) {
                Glide.with(activity)
                        .load(quizData.get(1).image)
                        .into((GifImageView) findViewById(R.id.game2));
            } else {
                findViewById(R.id.game2).setVisibility(View.GONE);
            }

            // Needs a separate final copy because quizData is reassigned above, and the anonymous
            // listeners can only capture effectively final locals.
            final ArrayList<AdClickInfo> finalQuizData = quizData;

            findViewById(R.id.game1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActionLauncher.launch(activity, finalQuizData.get(0));
                }
            });

            // Set even when game2 is hidden, but a GONE view receives no clicks, so get(1) only
            // runs when the list has at least two entries.
            findViewById(R.id.game2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActionLauncher.launch(activity, finalQuizData.get(1));
                }
            });
        } else {
            findViewById(R.id.game1).setVisibility(View.GONE);
            findViewById(R.id.game2).setVisibility(View.GONE);
        }

    }


    /**
     * Set by the first offline back press and cleared by a runnable 2000 ms later; a second press
     * while it is true closes the task.
     */
    public boolean backPressedOnce = false;

    @Override
    public void onBackPressed() {
        // With cnt 0 and no network, the first press shows a toast, and a second press within 2 s
        // calls finishAffinity, which finishes this activity and the ones below it in the same
        // task affinity.
        if (cnt != 0 || NetworkUtils.isNetworkAvailable(this)) {
            startActivity(new Intent(this, BackActivity.class));
            finish();
        } else {
            if (backPressedOnce) {
                finishAffinity();
                return;
            }
            this.backPressedOnce = true;
            Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
            // The no-argument Handler binds to the calling thread's looper, which is the UI thread
            // here, so the reset runs on the main thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    backPressedOnce = false;
                }
            }, 2000);
        }
    }
}
