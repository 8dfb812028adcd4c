/*
 * Stand-in for the Grant library's PermissionsResultAction, written for this app from its callers:
 * what PermissionsManager calls once every requested permission is granted, or for the first one
 * that is denied.
 */
package com.anthonycr.grant;

public abstract class PermissionsResultAction {

    public abstract void onGranted();

    public abstract void onDenied(String permission);
}
