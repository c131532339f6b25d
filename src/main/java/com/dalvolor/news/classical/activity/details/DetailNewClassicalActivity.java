/*
 * An AppCompat activity that declares no members, so all its behavior is inherited.
 */
package com.dalvolor.news.classical.activity.details;

import androidx.appcompat.app.AppCompatActivity;

public class DetailNewClassicalActivity extends AppCompatActivity {
}
