package base;

import androidx.activity.OnBackPressedDispatcher;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the Wi-Fi tool screens. backPressedDispatcher is the activity's own back dispatcher, so
 * a subclass's onBackPressed can still run the default back handling through it.
 */
public class BaseActivity extends AppCompatActivity {
    public final OnBackPressedDispatcher backPressedDispatcher = getOnBackPressedDispatcher();
}
