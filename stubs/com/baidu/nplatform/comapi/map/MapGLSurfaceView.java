// Stand-in for the Baidu navigation SDK 1.x's map view: a plain view; nothing is drawn.
package com.baidu.nplatform.comapi.map;

import android.content.Context;
import android.view.View;

public class MapGLSurfaceView extends View {
    public MapGLSurfaceView(Context context) {
        super(context);
    }
}
