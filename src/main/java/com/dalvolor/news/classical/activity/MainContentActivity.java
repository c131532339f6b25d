/*
 * An AppCompat activity that adds nothing to what it inherits.
 */
package com.dalvolor.news.classical.activity;

import androidx.appcompat.app.AppCompatActivity;

public class MainContentActivity extends AppCompatActivity {
}
