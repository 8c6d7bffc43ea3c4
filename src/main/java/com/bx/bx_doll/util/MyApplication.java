package com.bx.bx_doll.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.bx.bx_doll.activity.LoginActivity;
import com.bx.bx_doll.entity.LoginStateEntity;
import com.bx.bx_doll.model.wamodel.WorkerThread;
import com.bx.frame.parser.ServiceBaseEntity;
import com.facebook.drawee.backends.pipeline.Fresco;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The application: the saved login, the open screens and the Agora worker.
 */
public class MyApplication extends Application {
    /** Reply status of a request whose authCode the server doesn't know. */
    public static final String NOT_LOGGED_IN = "3100002";

    private LoginStateEntity loginStateEntity;
    private final List<Activity> activities = new ArrayList<>();
    private WorkerThread mWorkerThread;
    private boolean loginOpening;

    public static MyApplication get(Context context) {
        return (MyApplication) context.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Fresco.initialize(this);
        loginStateEntity = new LoginStateEntity(this);
    }

    public LoginStateEntity getLoginState() {
        return loginStateEntity;
    }

    public void add(Activity activity) {
        Iterator<Activity> it = activities.iterator();
        while (it.hasNext()) {
            if (it.next().isFinishing()) {
                it.remove();
            }
        }
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
        if (activity instanceof LoginActivity) {
            loginOpening = false;
        }
    }

    /**
     * Checks a reply's status: when the server no longer knows the user (3100002), the saved
     * login is cleared and the login screen opens once, closing the screens behind it. Other
     * statuses are left to the caller.
     */
    public static void loginState(Context context, ServiceBaseEntity entity) {
        if (context == null || entity == null || !NOT_LOGGED_IN.equals(entity.getStatus())) {
            return;
        }
        MyApplication app = get(context);
        app.getLoginState().setAuthCode("");
        for (Activity activity : app.activities) {
            if (activity instanceof LoginActivity && !activity.isFinishing()) {
                return;
            }
        }
        if (app.loginOpening) {
            return;
        }
        app.loginOpening = true;
        Intent intent = new Intent(context, LoginActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        for (Activity activity : app.activities) {
            activity.finish();
        }
    }

    public synchronized void initWorkerThread() {
        if (mWorkerThread == null) {
            mWorkerThread = new WorkerThread(getApplicationContext());
            mWorkerThread.start();
        }
    }

    public synchronized WorkerThread getWorkerThread() {
        return mWorkerThread;
    }
}
