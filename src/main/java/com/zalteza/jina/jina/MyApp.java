/*
 * Holds the process's startup on the main thread before any activity is created.
 */
package com.zalteza.jina.jina;

import android.app.Application;
import android.os.SystemClock;

public class MyApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        // delay startup by three seconds
        SystemClock.sleep(3000);

    }
}
