/*
 * Shows a thank-you layout, then two seconds later finishes this activity and every activity below
 * it in the same task.
 */
package com.belvitor.freewifianywhere.SplashExit;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.belvitor.freewifianywhere.R;

/** Exit screen: thanks the user, then closes the app. */
public class ThankYouActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thank_you);
        // Created in onCreate on the main thread, this Handler posts to the main looper; the delay
        // is in milliseconds.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finishAffinity();
            }
        }, 2000);
    }
}
