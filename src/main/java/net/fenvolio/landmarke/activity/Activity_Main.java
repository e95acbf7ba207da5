/*
 * Empty AppCompat activity that Activity_Intro opens after saving its token.
 */
package net.fenvolio.landmarke.activity;

import androidx.appcompat.app.AppCompatActivity;

public class Activity_Main extends AppCompatActivity {
}
