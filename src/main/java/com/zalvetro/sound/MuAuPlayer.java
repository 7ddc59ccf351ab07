package com.zalvetro.sound;

import android.app.Service;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.util.SparseIntArray;

import com.zalvetro.control.PS;
import com.zalvetro.zwdzxgs.GameMainActivity;
import com.mfplay.pbak.R;

/**
 * Holds one looping background MediaPlayer and one SoundPool of effects. The SoundPool side works
 * only while auStatus is MUAU.LOAD.
 */
public class MuAuPlayer {
	/** 单例custom object */
	public static MuAuPlayer muaup = new MuAuPlayer();

	/** SoundPool soundPool */
	SoundPool aup;
	SparseIntArray aupm;
	/** stream ID of each effect's last play, which pause, resume and stop take */
	SparseIntArray aups;
	MediaPlayer mup;

	private int auStatus = MUAU.DIS;
	
	public int curMenu = -1;
	
	/** 创建播放器并设为当前单例 */
	public MuAuPlayer() {
		// Each new instance replaces the static muaup, so callers going through muaup always reach
		// the last one constructed.
		muaup = this;
	}

	public void mupStart(int menuIndex) {
		if(PS.IS_SoundMU){//play back sounds
			loadMusicData(menuIndex);
			if(mup!=null&&!mup.isPlaying()){
				mup.start();
			}
		}
		// curMenu is recorded even when music is off, so a later mupStart(curMenu) from onResume
		// picks the same track.
		curMenu = menuIndex;
	}
	
	public void mupStop() {
		if(mup!=null&&mup.isPlaying()){
			mup.stop();
		}
		// A stopped player can't start again unprepared, so it is released and mupStart builds a new one.
		if(mup!=null){
			mup.release();
			mup = null;
		}
	}

	public void aupStart(int auid){
		if (auStatus == MUAU.LOAD && PS.IS_SoundAU) {
			if (aup != null) {
				// The ratio of the current to the maximum stream volume is, for example, 6 / 15 = 0.4
				// on both channels. An auid missing from aupm maps to sound ID 0.
				AudioManager am = (AudioManager)GameMainActivity.activity.getSystemService(Service.AUDIO_SERVICE);
				//获取当前音量
				float currentVolume = am.getStreamVolume(AudioManager.STREAM_MUSIC);
				//返回当前AudioManager对象的最大音乐音量
				float maxVolume = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
				//调节音量，原来是100%
				float volumeRatio = currentVolume / maxVolume;  
				//播放
				aups.put(auid, aup.play(aupm.get(auid), volumeRatio, volumeRatio, 1, 0, 1.0f));
			}

		}
	}
	
	/**
	 * Precondition: loadAudioData has run and disAudioData has not, because aup and aups are used
	 * without a status check.
	 */
	public void aupResumeAll() {
		int j = aups.size();
		for (int i = 0; i < j; i++) {
			aup.resume(aups.valueAt(i));
		}
	}

	public void aupStop(int auid) {
		if (auStatus == MUAU.LOAD&&aup != null) {
			aup.pause(aups.get(auid));
		}
	}

	/**
	 * Same precondition as aupResumeAll: aup and aups must be non-null.
	 */
	public void aupPauseAll() {
		int j = aups.size();
		for (int i = 0; i < j; i++) {
			aup.pause(aups.valueAt(i));
		}
	}

	public void aupStopAll() {
		if (auStatus == MUAU.LOAD) {
			int j = aups.size();
			for (int i = 0; i < j; i++) {
				aup.stop(aups.valueAt(i));
			}
		}
	}
		
	/**
	 * 加载声音信息，预备播放
	 * @param menuIndex
	 */
	public void loadMusicData(int menuIndex) {
		// The player is rebuilt only when the track changes or was released, so repeated calls
		// keep the current track playing.
		if(curMenu!=menuIndex||mup==null){
			mupStop();
			mup = null;
			curMenu = menuIndex;
			// curMenu must be a valid index into MUAU.menus. The initial value of -1 is not.
			mup = MediaPlayer.create(GameMainActivity.activity, MUAU.menus[curMenu]);
			mup.setLooping(true);
		}
	}

	/**
	 * 加载音效资源
	 */
	public void loadAudioData() {
		// Repeated calls, one per onResume, do nothing until disAudioData resets auStatus to DIS.
		if (auStatus == MUAU.DIS) {
			// At most 6 effects sound at once.
			aup = new SoundPool(6, AudioManager.STREAM_MUSIC, 10);//maxStreams 最多同时播放6个流
			aupm = new SparseIntArray();
			aups = new SparseIntArray();
			aupm.put(MUAU.a0, aup.load(GameMainActivity.activity, R.raw.butn, 1));
			aupm.put(MUAU.a1, aup.load(GameMainActivity.activity, R.raw.change_screen, 1));
			aupm.put(MUAU.a2, aup.load(GameMainActivity.activity, R.raw.crop, 1));
			aupm.put(MUAU.a3, aup.load(GameMainActivity.activity, R.raw.enemy_dei, 1));
			aupm.put(MUAU.a4, aup.load(GameMainActivity.activity, R.raw.failure, 1));
			aupm.put(MUAU.a5, aup.load(GameMainActivity.activity, R.raw.hit_obj, 1));
			aupm.put(MUAU.a6, aup.load(GameMainActivity.activity, R.raw.layer_num, 1));
			aupm.put(MUAU.a7, aup.load(GameMainActivity.activity, R.raw.mine0, 1));
			aupm.put(MUAU.a8, aup.load(GameMainActivity.activity, R.raw.mine1, 1));
			aupm.put(MUAU.a9, aup.load(GameMainActivity.activity, R.raw.mine2, 1));
			aupm.put(MUAU.a10, aup.load(GameMainActivity.activity, R.raw.mine3, 1));
			aupm.put(MUAU.a11, aup.load(GameMainActivity.activity, R.raw.mine4, 1));
			aupm.put(MUAU.a12, aup.load(GameMainActivity.activity, R.raw.mine5, 1));
			aupm.put(MUAU.a13, aup.load(GameMainActivity.activity, R.raw.mine6, 1));
			aupm.put(MUAU.a14, aup.load(GameMainActivity.activity, R.raw.ready_start, 1));
			aupm.put(MUAU.a15, aup.load(GameMainActivity.activity, R.raw.s_enemy, 1));
			aupm.put(MUAU.a16, aup.load(GameMainActivity.activity, R.raw.sel_layer, 1));
			aupm.put(MUAU.a17, aup.load(GameMainActivity.activity, R.raw.sell, 1));
			aupm.put(MUAU.a18, aup.load(GameMainActivity.activity, R.raw.show_screen, 1));
			aupm.put(MUAU.a19, aup.load(GameMainActivity.activity, R.raw.suc_star, 1));
			aupm.put(MUAU.a20, aup.load(GameMainActivity.activity, R.raw.success, 1));
			aupm.put(MUAU.a21, aup.load(GameMainActivity.activity, R.raw.upgrade, 1));
			aupm.put(MUAU.a22, aup.load(GameMainActivity.activity, R.raw.relive, 1));

			// Loads are asynchronous, so an effect played right after this may not sound until its
			// load finishes.
			auStatus = MUAU.LOAD;
		}
	}

	/** Dis background music player. */
	public void disMusicData() {
		mupStop();
		mup = null;
	}
	
	/** Dis player sound from soundPool. */
	public void disAudioData() {
		// Playing streams are stopped before the pool and map are dropped.
		if (auStatus == MUAU.LOAD) {
			aupStopAll();
			aup.release();
			aup = null;
			aupm.clear();
			aupm = null;
			auStatus = MUAU.DIS;
		}
	}
}
