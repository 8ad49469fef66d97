/*
 * CMGC splash screen. It shows the billing SDK's opening animation and then hands off to
 * Eggandivy_itouchActivity. The animation callback records whether music is enabled into a static
 * flag that other code reads through isOpenSound(). onDestroy releases the SoundPool and tears
 * down the animation.
 */
package com.talvivio.eggivy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;

import cn.cmgame.billing.api.GameInterface;
import cn.cmgame.billing.ui.OpeningAnimation;

public class Eggandivy_cmgcActivity extends Activity  
{
	private OpeningAnimation mOpeningAnimation;
	/**
	 * The flag is static, so it outlives this activity. It stays true until the animation callback
	 * sets it.
	 */
	private static boolean isOpenSound = true;
	private SoundPool sp;
	private int openingSoundId;
	
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        // The pool allows one concurrent stream, so a new play can replace a sound already
        // playing.
        sp = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        openingSoundId = sp.load(this, R.raw.opening_sound, 1);
        
        mOpeningAnimation = new OpeningAnimation(this,isNoPad(),new GameInterface.AnimationCompleteCallback()
        {
			@Override
			public void onAnimationCompleted(boolean isMusicEnabled) {
				// Runs when the animation ends. It stores the user's music choice before launching
				// the game activity and finishing this splash.
				isOpenSound = isMusicEnabled;
				Intent intent = new Intent();
				intent.setClass(Eggandivy_cmgcActivity.this, Eggandivy_itouchActivity.class);
				Eggandivy_cmgcActivity.this.startActivity(intent);
				Eggandivy_cmgcActivity.this.finish();
			}
		
        });
        
        setContentView(mOpeningAnimation);
    }
    
    public void playSounds(int number){
    	
    	AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        float audioMaxVolumn = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);  
        float audioCurrentVolumn = am.getStreamVolume(AudioManager.STREAM_MUSIC);   
        // Scales playback to the current media volume. For example, current 6 of max 15 gives 0.4
        // for both channels. number is passed as SoundPool's loop count.
        float volumnRatio = audioCurrentVolumn/audioMaxVolumn;
        sp.play(openingSoundId, volumnRatio, volumnRatio, 1, number, 1);
	}
    
    
    @Override
    public void onDestroy()
    {
    	super.onDestroy();
    	// Releasing here means playSounds must not be called after onDestroy.
    	sp.release();
    	if (mOpeningAnimation != null)
    	{
    		mOpeningAnimation.destroySplash();
    		mOpeningAnimation = null;
    	}
    }
    /**
     * 提供给启动画面显示的方向
     */
    private boolean isNoPad()
    {
        int sysVersion = Integer.parseInt(Build.VERSION.SDK);
        // Returns false only for API levels 11 through 13 (HONEYCOMB to HONEYCOMB_MR2) and true
        // for all others.
        return sysVersion < Build.VERSION_CODES.HONEYCOMB || sysVersion > Build.VERSION_CODES.HONEYCOMB_MR2;

    }
    
    public static boolean isOpenSound(){
    	return isOpenSound;
    }
}
