/*
 * Runs once when the app process starts, before any activity. It keeps the application context and
 * instance in static fields and creates all database tables through DatabaseAdapter.
 */
package org.teltelor.goodmorningsmsquotes;

import android.app.Application;
import android.content.Context;

import com.android.volley.RequestQueue;

public class GlobalApplication extends Application
{
    private RequestQueue mRequestQueue;
    private static GlobalApplication mInstance;
    private static Context mContext;
    DatabaseAdapter objDb;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();
        mInstance = this;
        objDb = new DatabaseAdapter(getApplicationContext());
        objDb.createDatabase();
    }
}
