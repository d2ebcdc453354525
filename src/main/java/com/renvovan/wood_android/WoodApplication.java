/*
 * Application subclass whose startup opens the way to the local database once the parent class has
 * finished its own setup.
 */
package com.renvovan.wood_android;

import com.renvovan.wood_android.database.DatabaseFactory;
import com.wangjie.androidbucket.application.ABApplication;

/**
 * 应用入口: ABApplication初始化ABPrefsUtil与日志, 这里再初始化本地数据库
 */
public class WoodApplication extends ABApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        DatabaseFactory.init(this);
    }
}
