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
        context = (eggandivy_android_libs) ctx;
    }

    public void handleMessage(Message msg) {
        Log.d("cclog", "" + msg);
        Eggandivy_itouchActivity mjContext = (Eggandivy_itouchActivity) context;

        switch (msg.what) {
            case 1001: {
            } break;

            case 1002: {
                JalvaTiaAd.intance().showAd();
            } break;

            case 1003:

            {
            } break;

            case 1004:

            {
                JalvaTiaAd.intance().hideAd();
            } break;

            case 1005: {
                JalvaTiaAd.intance().presentAd();
            } break;

            case 1006: {
            } break;



            case 1007: {
                String id = msg.getData().getString("id");
                boolean isclick = msg.getData().getBoolean("isRepeat");
                CMGCIapManager.instance().bill(true, isclick, id);
            } break;

            case 1008: {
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
                buyItem(id, false, companyName, companyPhone, gameName, featureName, price, null, 0);
            } break;

            case 1009: {
                String id = msg.getData().getString("id");
                String chinaName = msg.getData().getString("cateId");
                String description = msg.getData().getString("desc");
                boolean isclick = msg.getData().getBoolean("isRepeat");
                CHINANEWIapManager.instance().bill(id, chinaName, description, isclick);
            } break;

            case 1010: {
                String id = msg.getData().getString("id");
                String chinaName = msg.getData().getString("name");
                String prices = msg.getData().getString("price");
                String goodsdesc = msg.getData().getString("value");
                int payType = msg.getData().getInt("payType");
                ITOUCHIapManager.instance().bill(id, chinaName, prices, goodsdesc, payType);
            } break;

            case 1011:

            {
                ItouchTotalManager.instance().init(mjContext);
                ItouchTotalManager.instance().startGame();
            } break;

            case 1012: {
                ItouchTotalManager.instance().userFeedBack();
            } break;

            case 1013: {
                ItouchTotalManager.instance().fedResult();
            } break;

            case 1014: {
                String message = msg.getData().getString("text");
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            } break;

            // 更多游戏
            case 1015: {

                if (ItouchAndroiChannel.itouchAdnroidChannel == 1) {
                    GameInterface.viewMoreGames(context);
                } else if (ItouchAndroiChannel.itouchAdnroidChannel == 3) {
                    String url = "http://wapgame.189.cn";
                    Uri uri = Uri.parse(url);
                    Intent it = new Intent(Intent.ACTION_VIEW, uri);
                    context.startActivity(it);

                }
            } break;

            case 1016: {
                mjContext.exitGame();
            } break;

            case 1017: {
                Toast.makeText(context, "激活游戏后方可进入商城购买道具", Toast.LENGTH_SHORT).show();
            } break;

            default:
                super.handleMessage(msg);
        }
        Log.d("cclog", "end=>" + msg);
    }

    public void buyItem(String id, boolean isclick, String companyName, String companyPhone, String gameName, String featureName, String price, String goodsdesc, int payType) {
        if (IAPManager.iaptype == 3) { // 移动基地支付
            CMGCIapManager.instance().bill(true, isclick, id);
        } else if (IAPManager.iaptype == 4) {
            UNICOMIapManager.instance().bill(id, companyName, companyPhone, gameName, featureName, price);
        } else if (IAPManager.iaptype == 5) {
        } else if (IAPManager.iaptype == 6) {
            ITOUCHIapManager.instance().bill(id, featureName, price, goodsdesc, payType);

        }
    }
}
