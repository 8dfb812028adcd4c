/* Stand-in for the app's local skin module (com.skin_uitls), written for this app from its caller
 * (BaseApplication, which calls init once at start): the skin manager, which keeps the
 * application's context and resources as the skin in use. The app loads no other skin, so the
 * app's own resources stay the skin. */
package com.skin_uitls;

import android.content.Context;
import android.content.res.Resources;

public class SkinManager {

    private static Context sContext;
    private static Resources sSkinResources;

    /**
     * Takes the application's context; its resources become the skin in use.
     */
    public static void init(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        sSkinResources = sContext.getResources();
    }
}
