/*
 * 在当前 Activity 上叠加一个微博编辑面板 (shows a Weibo composer over the current activity), optionally with a
 * screenshot attached, and posts it through StatusesAPI. onCreate inflates the layout into a new
 * full-screen RelativeLayout, wires the buttons to this listener, fills the editor and then loads
 * the picture. onClick handles close, send, clear-text and remove-picture. Sending uses the static
 * SinaWeibo.accessToken, which the login callback fills in before onCreate runs. The result comes
 * back through onComplete or onError, which switch to the UI thread, hide the panel and, on
 * success, notify native code through JavaJniLibs.
 */
package com.talvivio.weibo;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talvivio.eggivy.JavaJniLibs;
import com.talvivio.eggivy.R;
import com.weibo.sdk.android.WeiboException;
import com.weibo.sdk.android.api.StatusesAPI;
import com.weibo.sdk.android.net.RequestListener;

import java.io.IOException;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * Not an Activity subclass; the Context it receives must be an Activity, because it is cast for
 * addContentView and runOnUiThread.
 */
public class ShareActivity implements android.view.View.OnClickListener,
		RequestListener {
	public static final String EXTRA_ACCESS_TOKEN = "com.weibo.android.accesstoken";
	public static final String EXTRA_EXPIRES_IN = "com.weibo.android.token.expires";
	public static final String EXTRA_WEIBO_CONTENT = "com.weibo.android.content";
	public static final String EXTRA_PIC_URI = "com.weibo.android.pic.uri";
	/**
	 * The limit is enforced by disabling the send button, not by truncating the text.
	 */
	public static final int WEIBO_MAX_LENGTH = 140;

	/** 分享到微博按钮 */
	private Button mSend;
	/** 编写微博的编辑器 */
	private EditText mEdit;
	/**
	 * Counter of remaining characters; it shows a negative value in red once the text is over the
	 * limit.
	 */
	private TextView mTextNum;
	private Context context;

	/**
	 * An empty string means no picture. The delete dialog sets it to null, and TextUtils.isEmpty
	 * treats both as no picture at send time.
	 */
	private String mPicPath = "";
	/** 待发送的微博内容 */
	private String mContent = "";
	private FrameLayout mPiclayout;
	/** 截取的屏幕内容 */
	private ImageView mImage;

	private View layoutView;

	/**
	 * Must run before any click or callback, since they use the fields set here; each call adds
	 * another full-screen layer to the activity.
	 */
	public void onCreate(Context context, String text, boolean isCapture) {
		this.context = context;
		// 获取view及控件
		LayoutInflater flater = LayoutInflater.from(context);
		layoutView = flater.inflate(R.layout.weibosdk_share_mblog_view, null);
		RelativeLayout fatherLayout = new RelativeLayout(context);
		// BOTTOM gravity anchors the panel to the bottom of the screen.
		fatherLayout.setGravity(Gravity.BOTTOM);
		((Activity) context).addContentView(fatherLayout,
				new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT));

		fatherLayout.addView(layoutView);

		Button close = layoutView
				.findViewById(R.id.weibosdk_btnClose);
		close.setOnClickListener(this);

		mSend = layoutView.findViewById(R.id.weibosdk_btnSend);
		mSend.setOnClickListener(this);

		LinearLayout total = layoutView
				.findViewById(R.id.weibosdk_ll_text_limit_unit);
		total.setOnClickListener(this);

		mTextNum = layoutView
				.findViewById(R.id.weibosdk_tv_text_limit);

		ImageView picture = layoutView
				.findViewById(R.id.weibosdk_ivDelPic);
		picture.setOnClickListener(this);

		mEdit = layoutView.findViewById(R.id.weibosdk_etEdit);
		// 添加对输入的监听
		mEdit.addTextChangedListener(new TextWatcher() {

			public void onTextChanged(CharSequence text, int start,
					int lengthBefore, int lengthAfter) {
				String mText = mEdit.getText().toString();
				// Counts the whole text, not the changed range passed in. Example: 150 chars is
				// over 140, so the counter shows -10 in red and send is disabled; 100 chars shows
				// 40 in black.
				int len = mText.length();
				if (len <= WEIBO_MAX_LENGTH) {
					len = WEIBO_MAX_LENGTH - len;
					mTextNum.setTextColor(Color.BLACK);
					if (!mSend.isEnabled()) {
						mSend.setEnabled(true);
					}
					mTextNum.setText(String.valueOf(len));
				} else {
					int i = len - WEIBO_MAX_LENGTH;
					mTextNum.setText(String.valueOf(-i));
					mTextNum.setTextColor(Color.RED);
					if (mSend.isEnabled()) {
						mSend.setEnabled(false);
					}
				}
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			public void afterTextChanged(Editable s) {

			}
		});
		// Set after the watcher is registered, so the counter and send button reflect the initial
		// text at once.
		mEdit.setText(text);

		mPiclayout = layoutView.findViewById(R.id.weibosdk_flPic);
		// Must follow the mPiclayout lookup, because uploadPhoto toggles its visibility.
		uploadPhoto((Activity) context, isCapture);
	}

	public void onClick(View v) {
		if (v.getId() == R.id.weibosdk_btnClose) {
			// Close only hides the panel; the overlay layout stays attached to the activity.
			layoutView.setVisibility(View.GONE);
			JavaJniLibs.weiboClose();
		} else if (v.getId() == R.id.weibosdk_btnSend) {
			StatusesAPI api = new StatusesAPI(SinaWeibo.accessToken);
			if (!TextUtils.isEmpty(SinaWeibo.accessToken.getToken())) {
				// Empty text shows a toast and returns before weiboClose. Otherwise text with a
				// picture path goes to upload and text alone goes to update.
				mContent = mEdit.getText().toString();
				if (TextUtils.isEmpty(mContent)) {
					Toast.makeText(context, "请输入内容!", Toast.LENGTH_LONG).show();
					return;
				}

				if (!TextUtils.isEmpty(mPicPath)) {
					api.upload(mContent, mPicPath, "", "", this);
					// Only the picture upload shows the sending toast.
					Toast.makeText(context, "发送中。。。", Toast.LENGTH_LONG).show();
				} else {
					api.update(mContent, "", "", this);
				}
			} else {
				Toast.makeText(context,
						context.getString(R.string.weibosdk_please_login),
						Toast.LENGTH_LONG).show();
			}
			// Reached after a send has started and also when there is no token, but not when the
			// text is empty.
			JavaJniLibs.weiboClose();
		} else if (v.getId() == R.id.weibosdk_ll_text_limit_unit) {
			Dialog dialog = new AlertDialog.Builder(context)
					.setTitle(R.string.weibosdk_attention)
					.setMessage(R.string.weibosdk_delete_all)
					.setPositiveButton(R.string.weibosdk_ok,
							new DialogInterface.OnClickListener() {

								public void onClick(DialogInterface dialog,
										int which) {
									// Clearing fires the watcher, so the counter resets to 140 and
									// send is enabled again.
									mEdit.setText("");
								}
							})
					.setNegativeButton(R.string.weibosdk_cancel, null).create();
			dialog.show();
		} else if (v.getId() == R.id.weibosdk_ivDelPic) {
			Dialog dialog = new AlertDialog.Builder(context)
					.setTitle(R.string.weibosdk_attention)
					.setMessage(R.string.weibosdk_del_pic)
					.setPositiveButton(R.string.weibosdk_ok,
							new DialogInterface.OnClickListener() {

								public void onClick(DialogInterface dialog,
										int which) {
									mPiclayout.setVisibility(View.GONE);
									// Marks the picture as removed; the send branch then uses
									// update instead of upload.
									mPicPath = null;
								}
							})
					.setNegativeButton(R.string.weibosdk_cancel, null).create();
			dialog.show();
		}
	}

	/**
	 * The SDK may deliver this off the UI thread, hence the switch before touching views.
	 */
	public void onComplete(String response) {
		((Activity) context).runOnUiThread(new Runnable() {
			public void run() {
				Toast.makeText(context,
						R.string.weibosdk_send_sucess, Toast.LENGTH_LONG)
						.show();
				layoutView.setVisibility(View.GONE);
				JavaJniLibs.sinaWeiboSendSuccssful();
			}
		});
	}

	public void onIOException(IOException e) {
		// I/O failures are reported through the same path as API errors.
		onError(new WeiboException(e.getMessage()));
	}

	public void onError(final WeiboException e) {
		System.out.println(e);
		((Activity) context).runOnUiThread(new Runnable() {
			public void run() {
				Toast.makeText(
						context,
						String.format(
								context.getString(R.string.weibosdk_send_failed)
										+ ":%s", e.getMessage()),
						Toast.LENGTH_LONG).show();
				layoutView.setVisibility(View.GONE);
			}
		});
	}

	@SuppressWarnings("deprecation")
	public void uploadPhoto(Activity activity, boolean isCapture) {
		String pkgName = Cocos2dxActivity.getCocos2dxPackageName();
		// 压缩位图
		Options options = new BitmapFactory.Options();
		// Decodes at half width and height, a quarter of the pixels.
		options.inSampleSize = 2;
		options.inDither = true;
		// The screenshot is read from a fixed path built from the Cocos2dx package name. Without
		// capture the path is empty, decodeFile finds nothing to decode and returns null, and the
		// image is cleared.
		mPicPath = isCapture ? "data/data/" + pkgName + "/screenShot.jpg" : "";

		Bitmap photo = BitmapFactory.decodeFile(mPicPath, options);
		mPiclayout.setVisibility(isCapture ? View.VISIBLE : View.GONE);
		mImage = layoutView.findViewById(R.id.weibosdk_ivImage);
		mImage.setImageBitmap(photo);
	}
}
