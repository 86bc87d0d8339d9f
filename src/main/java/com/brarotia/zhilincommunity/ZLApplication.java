/*
 * Sets up the HTTP manager, the xUtils database config, the image loader and the location service
 * once, in onCreate, and keeps a static reference to itself. The database and the video cache
 * proxy are created lazily on first request and reused afterwards.
 */
package com.brarotia.zhilincommunity;

import android.app.Application;
import android.content.Context;

import com.brarotia.zhilincommunity.service.LocationService;
import com.danikula.videocache.HttpProxyCacheServer;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

import zuo.biao.library.manager.HttpManager;

/**
 * 应用入口：初始化网络、数据库、图片加载和定位
 */
public class ZLApplication extends Application {

    /**
     * Null until onCreate runs.
     */
    private static ZLApplication mApplication;

    /** 购物车数据库（GoodDbUtils 使用） */
    private DbManager db;
    private DbManager.DaoConfig daoConfig;

    /** 视频缓存代理 */
    private HttpProxyCacheServer proxy;

    /** 定位SDK的核心类 */
    public LocationService locationService;

    @Override
    public void onCreate() {
        super.onCreate();
        mApplication = this;

        HttpManager.init(this);

        x.Ext.init(this);
        // Only stored here. The database itself is opened later by getDb.
        daoConfig = new DbManager.DaoConfig()
                .setDbName("goods.db")
                .setDbVersion(1)
                .setAllowTransaction(true);

        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));

        locationService = new LocationService(getApplicationContext());
    }

    public static ZLApplication getmApplication() {
        return mApplication;
    }

    public DbManager getDb() {
        if (db == null) {
            try {
                // If opening fails, the error is printed and null is returned. db stays null, so
                // the next call tries again.
                db = x.getDb(daoConfig);
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
        return db;
    }

    public static HttpProxyCacheServer getProxy(Context context) {
        // Assumes the application class is ZLApplication; any other application object makes this
        // cast throw. The proxy is built once and shared by all callers.
        ZLApplication app = (ZLApplication) context.getApplicationContext();
        if (app.proxy == null) {
            app.proxy = new HttpProxyCacheServer(app);
        }
        return app.proxy;
    }
}
