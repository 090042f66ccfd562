package com.sydaria.shanda.base;

import android.app.Application;
import android.content.Context;
import android.os.Vibrator;

import com.baidu.mapapi.SDKInitializer;
import com.raltedor.utils.ae;
import com.raltedor.utils.au;
import com.raltedor.utils.x;
import com.sydaria.shanda.location.LocationHelper;
import com.sydaria.shanda.utils.AppStorage;

/**
 * Application entry point; holds the static instance, location helper, vibrator and database
 * handle.
 */
public class BaseAppcation extends Application {

    private com.raltedor.orm.b.a database;
    public static BaseAppcation instance;
    public LocationHelper appSettings;
    public Vibrator vibrator;

    public com.raltedor.orm.b.a getDatabase() {
        return this.database;
    }

    public static BaseAppcation getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so code run during the rest of startup can already reach getInstance().
        instance = this;
        // 工具库配置
        au.a.a(false);
        au.a.b(true);
        au.a.c("shanda");
        au.a.a("shanda >>> ");
        au.a.b("com.shanda");
        au.a.d(String.valueOf(ae.b(this)));

        x.d(" >>> LogTag"); // 输出日志配置信息
        x.d("AppName >>> ", au.a());
        x.d("Preferences >>> ", au.b());
        x.d("VersionCode >>> ", au.f());

        // Must follow super.onCreate and the instance assignment because it takes the application
        // context.
        this.appSettings = new LocationHelper(getApplicationContext());
        this.vibrator = (Vibrator) getApplicationContext()
                .getSystemService(Context.VIBRATOR_SERVICE);
        SDKInitializer.initialize(getApplicationContext());

        // Storage must be initialised before the database builder reads getStorageDir(), whose
        // parent folder holds shanda.db.
        AppStorage.getInstance().init(null, this);
        this.database = new com.raltedor.orm.b.a()
                .a("shanda.db")
                .a(AppStorage.getInstance().getStorageDir().getParentFile())
                .a(1)
                .a(new com.raltedor.orm.b.b_2() {
                            @Override
                            public void a(com.raltedor.orm.b db) {
                                // Write-ahead logging is switched on when the database is opened.
                                db.b().enableWriteAheadLogging();
                            }
                        }).a(
                        new com.raltedor.orm.b.c() {
                            @Override
                            public void a(com.raltedor.orm.b database, int oldVersion,
                                          int newVersion) {

                            }
                        });
    }
}
