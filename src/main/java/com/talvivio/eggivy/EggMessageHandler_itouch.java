/*
 * Dispatches UI-thread messages for ads, in-app billing, statistics, toasts, the more-games page
 * and exit by switching on msg.what. Purchase parameters arrive as Bundle strings and are
 * forwarded to the matching singleton billing manager. buyItem chooses the provider from
 * IAPManager.iaptype. Unknown message codes fall through to the base handler, which covers Weibo
 * sharing and opening URLs.
 */
package com.talvivio.eggivy;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import cn.cmgame.billing.api.GameInterface;

import com.talvivio.eggivy.ad.JalvaTiaAd;
import com.talvivio.eggivy.iap.CHINANEWIapManager;
import com.talvivio.eggivy.iap.CMGCIapManager;
import com.talvivio.eggivy.iap.IAPManager;
import com.talvivio.eggivy.iap.ITOUCHIapManager;
import com.talvivio.eggivy.iap.UNICOMIapManager;

/**
 * Define a message handler between class. Thread Handler.
 */
public class EggMessageHandler_itouch extends EggMessageHandler_libs {
    public EggMessageHandler_itouch(Looper looper) {
        super(looper);
    }

    public void setContext(Context ctx) {
        // The field has the base type, but handleMessage casts it to Eggandivy_itouchActivity on
        // every message. The context passed here must therefore be that activity.
        context = (eggandivy_android_libs) ctx;
    }

    public void handleMessage(Message msg) {
        Log.d("cclog", "" + msg);
        // The cast runs before the switch, so even toast or ad messages throw if the context is a
        // different activity.
        Eggandivy_itouchActivity activity = (Eggandivy_itouchActivity) context;

        switch (msg.what) {
            // The big-ad show and hide codes are accepted but do nothing.
            case HandlerEnum_itouch.MSG_AD_SHOW_BIG: {
            } break;

            case HandlerEnum_itouch.MSG_AD_SHOW_NORMAL: {
                JalvaTiaAd.instance().showAd();
            } break;

            case HandlerEnum_itouch.MSG_AD_HIDE_BIG:

            {
            } break;

            case HandlerEnum_itouch.MSG_AD_HIDE_NORMAL:

            {
                JalvaTiaAd.instance().hideAd();
            } break;

            case HandlerEnum_itouch.MSG_SHOW_ADMOB: {
                JalvaTiaAd.instance().presentAd();
            } break;

            case HandlerEnum_itouch.MSG_MM_INIT: {
            } break;



            // This path always bills through CMGC, whatever IAPManager.iaptype says.
            case HandlerEnum_itouch.MSG_IAP_BUY: {
                String id = msg.getData().getString("id");
                boolean isRepeat = msg.getData().getBoolean("isRepeat");
                CMGCIapManager.instance().bill(true, isRepeat, id);
            } break;

            case HandlerEnum_itouch.MSG_IAP_UNICOM_BUY: {
                String id = msg.getData().getString("id");
                String companyName = msg.getData().getString("companyName");
                String companyPhone = msg.getData().getString("companyPhone");
                String gameName = msg.getData().getString("gameName");
                String featureName = msg.getData().getString("featureName");
                String price = msg.getData().getString("price");
                Log.d("unicom_bill", "iapId:" + id + " " +
                                     "companyName:" + companyName + " " +
                                     "companyPhone:" + companyPhone + " " +
                                     "gameName:" + gameName + " " +
                                     "featureName:" + featureName + " " +
                                     "price:" + price);
                // Routing goes through buyItem, so the UNICOM manager is reached only when iaptype
                // is IAP_ANDROID_UNICOM. isRepeat is fixed at false, goodsdesc at null and payType
                // at 0.
                buyItem(id, false, companyName, companyPhone, gameName, featureName, price, null, 0);
            } break;

            case HandlerEnum_itouch.MSG_IAP_CHINANET: {
                String id = msg.getData().getString("id");
                // The Bundle key "cateId" supplies the second bill argument.
                String chinaName = msg.getData().getString("cateId");
                String description = msg.getData().getString("desc");
                boolean isRepeat = msg.getData().getBoolean("isRepeat");
                CHINANEWIapManager.instance().bill(id, chinaName, description, isRepeat);
            } break;

            case HandlerEnum_itouch.MSG_IAP_ITOUCH: {
                String id = msg.getData().getString("id");
                String chinaName = msg.getData().getString("name");
                String prices = msg.getData().getString("price");
                // The Bundle key "value" supplies the goods description.
                String goodsdesc = msg.getData().getString("value");
                int payType = msg.getData().getInt("payType");
                ITOUCHIapManager.instance().bill(id, chinaName, prices, goodsdesc, payType);
            } break;

            case HandlerEnum_itouch.MSG_ITOUCH_TOTAL_STARTGAME:

            {
                // init runs before startGame on every message, so the manager is bound to the
                // current activity before starting.
                ItouchTotalManager.instance().init(activity);
                ItouchTotalManager.instance().startGame();
            } break;

            case HandlerEnum_itouch.MSG_ITOUCH_TOTAL_FEEDBACK: {
                ItouchTotalManager.instance().userFeedBack();
            } break;

            case HandlerEnum_itouch.MSG_ITOUCH_TOTAL_REDEEM: {
                ItouchTotalManager.instance().fedResult();
            } break;

            case HandlerEnum_itouch.MSG_TOAST_SHOW: {
                String message = msg.getData().getString("text");
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            } break;

            // 更多游戏
            case HandlerEnum_itouch.MSG_ENTER_MORE_GAME: {

                // Only the CMGC and CHINANET channels open anything. Any other channel value
                // leaves this message with no effect.
                if (ItouchAndroiChannel.itouchAndroidChannel == ItouchAndroiChannel.ITOUCH_CHANNEL_CMGC) {
                    GameInterface.viewMoreGames(context);
                } else if (ItouchAndroiChannel.itouchAndroidChannel == ItouchAndroiChannel.ITOUCH_CHANNEL_CHINANET) {
                    String url = "http://wapgame.189.cn";
                    Uri uri = Uri.parse(url);
                    Intent it = new Intent(Intent.ACTION_VIEW, uri);
                    context.startActivity(it);

                }
            } break;

            case HandlerEnum_itouch.MSG_EXIT_GAME: {
                activity.exitGame();
            } break;

            case HandlerEnum_itouch.MSG_MESSAGE_JIHUO: {
                Toast.makeText(context, "激活游戏后方可进入商城购买道具", Toast.LENGTH_SHORT).show();
            } break;

            default:
                // Codes not matched above, such as Weibo sharing and URL opening, are handled by
                // EggMessageHandler_libs.
                super.handleMessage(msg);
        }
        Log.d("cclog", "end=>" + msg);
    }

    /**
     * The provider is chosen by IAPManager.iaptype. The CHINANET branch, and any unmatched type,
     * does nothing. For ITOUCH, featureName is passed as the item name and companyName,
     * companyPhone and gameName are unused.
     */
    public void buyItem(String id, boolean isRepeat, String companyName, String companyPhone, String gameName, String featureName, String price, String goodsdesc, int payType) {
        if (IAPManager.iaptype == IAPManager.IAP_ANDROID_CMGC) { // 移动基地支付
            CMGCIapManager.instance().bill(true, isRepeat, id);
        } else if (IAPManager.iaptype == IAPManager.IAP_ANDROID_UNICOM) {
            UNICOMIapManager.instance().bill(id, companyName, companyPhone, gameName, featureName, price);
        } else if (IAPManager.iaptype == IAPManager.IAP_ANDROID_CHINANET) {
        } else if (IAPManager.iaptype == IAPManager.IAP_ANDROID_ITOUCH) {
            ITOUCHIapManager.instance().bill(id, featureName, price, goodsdesc, payType);

        }
    }
}
