/*
 * A Handler that, on any message, moves from the CMGC splash activity to the itouch activity.
 */
package com.talvivio.eggivy;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class CmgcHandler extends Handler {
    protected Eggandivy_cmgcActivity context;
    public CmgcHandler(Looper looper) {
        super(looper);
    }
    
    public void setContext(Context context) {
        // setContext must be called with an Eggandivy_cmgcActivity before any message arrives.
        // Otherwise the cast throws, or handleMessage uses a null context.
        this.context = (Eggandivy_cmgcActivity)context;
    }
    
    @Override
    public void handleMessage(Message msg){
        // The message's what and data are ignored, so every message triggers the switch and
        // finishes the splash.
        Intent intent = new  Intent();
        intent.setClass(context, Eggandivy_itouchActivity.class);
        context.startActivity(intent);
        context.finish();
    }
}
