package e.b.c;

import androidx.appcompat.app.AppCompatActivity;

/** AppCompat's activity under its shrunk name (appcompat's AppCompatActivity). */
public class i_2 extends AppCompatActivity {
}
