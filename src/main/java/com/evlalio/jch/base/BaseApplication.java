/*
 * Starts the app. onCreate sets up statistics, logging with the JCH tag, the map SDK with BD09LL
 * coordinates and crash reporting. It stores itself as the static instance and creates the
 * ActivityStack. The class also holds an int-keyed object cache shared across screens, and exit
 * hands off to the stack.
 */
package com.evlalio.jch.base;

import android.app.Application;
import android.support.v4.util.SparseArrayCompat;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;
import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mobstat.StatService;
import com.tencent.bugly.crashreport.CrashReport;

public class BaseApplication extends Application {
    private static BaseApplication instance;
    public ActivityStack activityStack;
    static final int DEFAULT_FLAG = 1;
    private final SparseArrayCompat<Object> objectCache = new SparseArrayCompat<>();

    @Override
    public void onCreate() {

        StatService.setDebugOn(false);
        //百度统计初始化（统计功能）
        StatService.setAppKey("YOUR_BAIDU_STAT_APP_KEY");
        StatService.setStartType(true);
        StatService.autoTrace(this);
        StatService.setDebugOn(false);
        StatService.setAppKey("YOUR_BAIDU_STAT_APP_KEY");
        StatService.setStartType(true);
        StatService.autoTrace(this);

        super.onCreate();
        // getApp returns null until this line has run, and activityStack is null until the next
        // one.
        instance = this;
        activityStack = new ActivityStack();
        //初始化日志输出器
        Logger.addLogAdapter(new AndroidLogAdapter(PrettyFormatStrategy.newBuilder().tag("JCH").build()));
        SDKInitializer.initialize(this);
        SDKInitializer.setCoordType(CoordType.BD09LL);

        //bugly初始化（错误报告）
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);
    }

    public void saveObject(final int key, final Object object) {
        objectCache.put(key, object);
    }

    /**
     * Returns null for an unknown key; the cast is unchecked, so a value read as the wrong type
     * fails with ClassCastException where the caller uses it.
     */
    public <O> O getObjects(final int key) {
        final Object object = objectCache.get(key);
        if (object != null) {
            return (O) object;
        }
        return null;
    }

    public static BaseApplication getApp() {
        return instance;
    }

    public void exit(){
        activityStack.exit();
    }
}
