/*
 * Gives one UUID per install. The first getInstance builds the singleton, which reads the id from
 * its own "device_id" preferences file or writes a fresh random one there; later calls return that
 * same object.
 */
package com.lorromex.onlineRetailers.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * A random id for this install, made once and kept in preferences.
 */
public class DeviceUuidFactory {

    private static DeviceUuidFactory instance;
    private final UUID uuid;

    private DeviceUuidFactory(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("device_id", Context.MODE_PRIVATE);
        String id = prefs.getString("device_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            // apply writes in the background, but the id is already fixed in memory for this
            // instance.
            prefs.edit().putString("device_id", id).apply();
        }
        uuid = UUID.fromString(id);
    }

    public static synchronized DeviceUuidFactory getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceUuidFactory(context.getApplicationContext());
        }
        return instance;
    }

    public UUID getDeviceUuid() {
        return uuid;
    }
}
