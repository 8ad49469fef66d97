/*
 * Base Handler for messages shared across builds: Sina Weibo sharing and opening a URL in an
 * external viewer. setContext must be called before dispatch, since both cases use the context.
 * Unknown codes are silently ignored.
 */
package com.talvivio.eggivy;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.talvivio.weibo.SinaWeibo;

public class EggMessageHandler_libs extends Handler {
    protected eggandivy_android_libs context;
    SinaWeibo sinaWeibo;

    public EggMessageHandler_libs(Looper looper) {
        super(looper);
    }

    public void setContext(Context context) {
        this.context = (eggandivy_android_libs) context;
    }

    public void handleMessage(Message msg) {

        switch (msg.what) {
            case HanlderEnum_libs.MSG_WEIBO_SINA_SHOW: {
                // Created lazily on the first share and reused afterwards, so one SinaWeibo
                // instance lives as long as this handler.
                if (sinaWeibo == null) {
                    sinaWeibo = new SinaWeibo();
                }
                boolean isCapture = msg.getData().getBoolean("isCapture");
                String content = msg.getData().getString("text");
                sinaWeibo.login(context,content,isCapture);
               
            } break;

            case HanlderEnum_libs.MSG_OPEN_URL: {
                // A missing "url" entry leaves url null before Uri.parse.
                String url = msg.getData().getString("url");
                Uri uri = Uri.parse(url);
                Intent it = new Intent(Intent.ACTION_VIEW, uri);
                context.startActivity(it);
            } break;


            default:
        }

    }

}
