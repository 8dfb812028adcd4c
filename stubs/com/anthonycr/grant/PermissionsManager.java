/*
 * Stand-in for the Grant library's PermissionsManager, written for this app from its callers: asks
 * Android for the runtime permissions an action needs (ContextCompat.checkSelfPermission,
 * ActivityCompat.requestPermissions) and answers the action when the activities pass the results on
 * from onRequestPermissionsResult through notifyPermissionsChange.
 */
package com.anthonycr.grant;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class PermissionsManager {

    private static final int REQUEST_CODE = 1;
    private static PermissionsManager instance;

    /** Actions still waiting for an answer, each with the permissions it still lacks. */
    private final List<Pending> pending = new ArrayList<>();

    private PermissionsManager() {
    }

    public static synchronized PermissionsManager getInstance() {
        if (instance == null) {
            instance = new PermissionsManager();
        }
        return instance;
    }

    private static boolean hasPermission(Activity activity, String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Calls action.onGranted at once when the activity holds every permission; otherwise asks the
     * user for the missing ones and keeps the action until notifyPermissionsChange brings the
     * answer.
     */
    public synchronized void requestPermissionsIfNecessaryForResult(Activity activity, String[] permissions,
                                                                    PermissionsResultAction action) {
        Set<String> missing = new LinkedHashSet<>();
        for (String permission : permissions) {
            if (!hasPermission(activity, permission)) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            if (action != null) {
                action.onGranted();
            }
            return;
        }
        if (action != null) {
            pending.add(new Pending(action, missing));
        }
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
    }

    /**
     * Results from an activity's onRequestPermissionsResult. A waiting action gets onDenied for the
     * first of its permissions that was refused, or onGranted once none of them is missing.
     */
    public synchronized void notifyPermissionsChange(String[] permissions, int[] results) {
        List<String> names = Arrays.asList(permissions);
        List<PermissionsResultAction> granted = new ArrayList<>();
        List<Object[]> denied = new ArrayList<>();
        Iterator<Pending> iterator = pending.iterator();
        while (iterator.hasNext()) {
            Pending item = iterator.next();
            String refused = null;
            for (int i = 0; i < names.size() && i < results.length; i++) {
                String permission = names.get(i);
                if (!item.missing.contains(permission)) {
                    continue;
                }
                if (results[i] == PackageManager.PERMISSION_GRANTED) {
                    item.missing.remove(permission);
                } else {
                    refused = permission;
                    break;
                }
            }
            if (refused != null) {
                iterator.remove();
                denied.add(new Object[]{item.action, refused});
            } else if (item.missing.isEmpty()) {
                iterator.remove();
                granted.add(item.action);
            }
        }
        // Answered after the list is settled, so an action may ask again from its callback.
        for (Object[] answer : denied) {
            ((PermissionsResultAction) answer[0]).onDenied((String) answer[1]);
        }
        for (PermissionsResultAction action : granted) {
            action.onGranted();
        }
    }

    private static final class Pending {
        final PermissionsResultAction action;
        final Set<String> missing;

        Pending(PermissionsResultAction action, Set<String> missing) {
            this.action = action;
            this.missing = missing;
        }
    }
}
