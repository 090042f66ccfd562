/*
 * Application entry point that runs once per process before any screen. It stores itself in a
 * static field, configures the utility library's logging and app identity, and creates the shared
 * LocationHelper and Vibrator. It then initialises the Baidu map SDK and AppStorage, and builds
 * the database configuration that getDatabase hands out. The storage init must come before the
 * database config, because the database folder is derived from the storage directory.
 */
package com.sydaria.shanda.base;

import android.app.Application;
import android.content.Context;
import android.os.Vibrator;

import com.baidu.mapapi.SDKInitializer;
import com.raltedor.orm.Database;
import com.raltedor.utils.AppConfig;
import com.raltedor.utils.LogUtils;
import com.sydaria.shanda.BuildConfig;
import com.sydaria.shanda.location.LocationHelper;
import com.sydaria.shanda.utils.AppStorage;

public class BaseAppcation extends Application {

    /**
     * Only a configuration object; it is built at the end of onCreate and is null before that.
     */
    private Database.Config database;
    public static BaseAppcation instance;
    public LocationHelper locationHelper;
    public Vibrator vibrator;

    public Database.Config getDatabase() {
        return this.database;
    }

    public static BaseAppcation getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before any setup below, so getInstance returns null only before the
        // application's onCreate.
        instance = this;
        // 工具库配置
        AppConfig.setDebug(false);
        AppConfig.setLogEnabled(true);
        AppConfig.setAppName("shanda");
        AppConfig.setLogTag("shanda >>> ");
        AppConfig.setPackageName("com.shanda");
        AppConfig.setVersionCode(String.valueOf(BuildConfig.VERSION_CODE));

        // Logged after the AppConfig calls, so these lines use the tag and values just set.
        LogUtils.d(" >>> LogTag"); // 输出日志配置信息
        LogUtils.d("AppName >>> ", AppConfig.getAppName());
        LogUtils.d("Preferences >>> ", AppConfig.getPackageName());
        LogUtils.d("VersionCode >>> ", AppConfig.getVersionCode());

        this.locationHelper = new LocationHelper(getApplicationContext());
        this.vibrator = (Vibrator) getApplicationContext()
                .getSystemService(Context.VIBRATOR_SERVICE);
        SDKInitializer.initialize(getApplicationContext());

        // Must run before the database config, whose folder is the parent of AppStorage's storage
        // directory.
        AppStorage.getInstance().init(null, this);
        this.database = new Database.Config()
                .setName("shanda.db")
                .setFolder(AppStorage.getInstance().getStorageDir().getParentFile())
                .setVersion(1)
                .setOpenListener(new Database.OpenListener() {
                            @Override
                            public void onOpen(Database db) {
                                // Runs on each open and enables SQLite write-ahead logging, which
                                // lets reads proceed while a write is in progress.
                                db.getSQLiteDatabase().enableWriteAheadLogging();
                            }
                        }).setUpgradeListener(
                        new Database.UpgradeListener() {
                            @Override
                            public void onUpgrade(Database database, int oldVersion,
                                          int newVersion) {

                            }
                        });
    }
}
