/*
 * Stand-in (not the maker's code): base class of every device API of the plain device stand-in.
 * Keeps the change-broadcast actions registered per API class (process-wide) and the last error text.
 */
package com.artncore.wallpadapi;

import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;

public class WallPadDevAPI {
    /** The last error of an API; callers log ErrStr() after a negative result. */
    public static class ErrCode {
        String mText = "";

        public String ErrStr() {
            return mText;
        }

        /** The error text for the result ret of a call (the sensor AP's callers log it this way). */
        public String Get_Error_Str(int ret) {
            return "(" + ret + ") " + mText;
        }
    }

    /** Registered actions per API class, shared by every instance in the process. */
    private static final HashMap<Class<?>, ArrayList<String>> sActions = new HashMap<>();

    public ErrCode ErrorCode = new ErrCode();
    protected Context mContext;

    public WallPadDevAPI(Context context) {
        mContext = context;
    }

    public void regChangedBR(String action) {
        synchronized (sActions) {
            ArrayList<String> list = sActions.get(getClass());
            if (list == null) sActions.put(getClass(), list = new ArrayList<>());
            list.add(action);
        }
    }

    public void unregChangedBR(String action) {
        synchronized (sActions) {
            ArrayList<String> list = sActions.get(getClass());
            if (list != null) list.remove(action);
        }
    }

    /** Sends Intent(action) with byte extra "STATUS"=status to every action registered on any
     *  instance of the same API class (process-wide), via the application context. */
    protected void sendChangedBR(byte status) {
        LinkedHashSet<String> actions;
        synchronized (sActions) {
            ArrayList<String> list = sActions.get(getClass());
            if (list == null) return;
            actions = new LinkedHashSet<>(list);
        }
        Context ctx = mContext.getApplicationContext() != null ? mContext.getApplicationContext() : mContext;
        for (String action : actions) {
            Intent intent = new Intent(action);
            intent.putExtra("STATUS", status);
            ctx.sendBroadcast(intent);
        }
    }

    private static final Gson sGson = new GsonBuilder().serializeSpecialFloatingPointValues().create();

    /** A deep copy of a plain data object (through Gson), so that Refresh never hands out the
     *  stand-in's own state. */
    @SuppressWarnings("unchecked")
    protected static <T> T deepCopy(T src) {
        return src == null ? null : (T) sGson.fromJson(sGson.toJson(src), src.getClass());
    }

    /** Sets ErrorCode's text and returns -1. */
    protected int setError(String msg) {
        ErrorCode.mText = msg;
        return -1;
    }
}
