/*
 * Process-wide holder of the database session. init creates the singleton, getDaoSession opens the
 * default database on first use, and resetDatabase switches to another named database.
 */
package com.renvovan.wood_android.database;

import android.content.Context;

import com.renvovan.wood_android.utils.Constants;

/**
 * 本地数据库入口：在Application中init，之后通过getInstance()取得会话
 */
public class DatabaseFactory {

    private static DatabaseFactory instance;

    private Context mContext;
    private String mDbName;
    private DaoMaster.DevOpenHelper mHelper;
    private DaoSession mDaoSession;

    private DatabaseFactory(Context context) {
        mContext = context.getApplicationContext();
    }

    public static void init(Context context) {
        // Until this runs, getInstance returns null; a second call replaces the instance and with
        // it any open session.
        instance = new DatabaseFactory(context);
    }

    public static DatabaseFactory getInstance() {
        return instance;
    }

    /**
     * 打开指定名称的数据库（已打开同名数据库时沿用），不会清除数据
     */
    public synchronized void resetDatabase(String dbName) {
        // The same name with an open session keeps the current helper; dbName must not be null
        // because equals is called on it.
        if (mDaoSession != null && dbName.equals(mDbName)) {
            return;
        }
        if (mHelper != null) {
            mHelper.close();
        }
        mDbName = dbName;
        mHelper = new DaoMaster.DevOpenHelper(mContext, dbName);
        mDaoSession = new DaoMaster(mHelper.getWritableDb()).newSession();
    }

    public synchronized DaoSession getDaoSession() {
        if (mDaoSession == null) {
            resetDatabase(Constants.DB_NAME);
        }
        return mDaoSession;
    }
}
