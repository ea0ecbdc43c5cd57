package com.framework_library.base;

import android.support.v7.app.AppCompatActivity;

/**
 * Base of the app's activities (the page host and the tab host).
 */
public class BaseActivity extends AppCompatActivity {
}
