/*
 * Declares an empty activity that inherits all its behaviour from AppCompatActivity.
 */
package team.clevel.documentscanner;

import androidx.appcompat.app.AppCompatActivity;

public class ImageCropActivity extends AppCompatActivity {
}
