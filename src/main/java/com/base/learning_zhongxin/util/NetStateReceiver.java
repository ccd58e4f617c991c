/*
 * Connectivity receiver that tells registered observers when the network is lost or back; it registers itself with the application on the first observer.
 */
package com.base.learning_zhongxin.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.base.learning_zhongxin.base.BaseApplication;

import java.util.ArrayList;

public class NetStateReceiver extends BroadcastReceiver {

    public interface NetChangeObserver {
        void onNetConnected();

        void onNetDisConnect();
    }

    /**
     * The list is static, so every receiver instance and every caller shares it.
     */
    private static final ArrayList<NetChangeObserver> observers = new ArrayList<>();
    /**
     * Created lazily and registered at most once, with the application context, so it can outlive
     * any screen.
     */
    private static NetStateReceiver receiver;
    /** last known state; starts as connected, so only a change is reported */
    private static boolean connected = true;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Other actions in the same broadcast are ignored.
        if (!ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }
        boolean now = isConnected(context);
        // A broadcast that reports the same state as the last one is dropped. Two "connected"
        // broadcasts in a row produce no callback.
        if (now == connected) {
            return;
        }
        // Updated before the observers are called, so a callback sees the new state.
        connected = now;
        // Loops over a copy, so an observer can register or remove itself during its callback
        // without a ConcurrentModificationException.
        for (NetChangeObserver observer : new ArrayList<>(observers)) {
            if (now) {
                observer.onNetConnected();
            } else {
                observer.onNetDisConnect();
            }
        }
    }

    private static boolean isConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service or no active network both count as disconnected.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void registerObserver(NetChangeObserver observer) {
        if (observer == null) {
            return;
        }
        // contains uses equals, so adding the same observer twice keeps one entry and it is
        // notified once.
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
        // If BaseApplication.context is still null, the observer is stored but nothing is
        // registered yet. A later call registers the receiver.
        if (receiver == null && BaseApplication.context != null) {
            receiver = new NetStateReceiver();
            BaseApplication.context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    public static void removeRegisterObserver(NetChangeObserver observer) {
        // Removing an observer that is not in the list does nothing. The receiver stays registered
        // even when the list becomes empty.
        observers.remove(observer);
    }
}
