// Stand-in for AndroidX AppCompat, which comes only as AARs whose resources this build does not link.
package androidx.appcompat.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {
}
