package com.renlerio.igaoi.zouq;

import android.app.Application;

import org.litepal.LitePal;

import java.io.File;

/**
 * The application: the works folder where saved videos go, the image folder, and LitePal.
 */
public class App extends Application {
    private static App instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        LitePal.initialize(this);
    }

    public static App getInstance() {
        return instance;
    }

    public static App getContext() {
        return instance;
    }

    /** The works folder, made on demand under the app's external files dir. */
    public String getSaveDir() {
        return folder("works");
    }

    public String getSavePath() {
        return getSaveDir();
    }

    public String getVideoDir() {
        return getSaveDir();
    }

    public String getImagePath() {
        return folder("images");
    }

    private String folder(String name) {
        File dir = new File(getExternalFilesDir(null), name);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
