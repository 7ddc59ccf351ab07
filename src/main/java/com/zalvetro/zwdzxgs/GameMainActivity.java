/*
 * Hosts the game: on first start it builds a CanvasView, shows the logo scene and creates the
 * loading screen off the main thread. After that, changeView swaps scenes by instantiating an
 * entry of gameScenes on a worker thread while the loading screen is shown. Purchases arrive as
 * Messages on mHandler, whose what code is kept in mes. That code picks both the product ID,
 * through getItem, and the reward handler that buySuccess runs once payCallback reports success.
 * Music and effects are released in onPause and rebuilt in onResume, and the process is ended on
 * destroy or on a second exit request.
 */
package com.zalvetro.zwdzxgs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import cn.cmgame.billing.api.GameInterface;

import com.gameFrame.T;
import com.gameFrame.controller.GameDirector;
import com.gameFrame.controller.IScene;
import com.gameFrame.controller.opengl.CanvasView;
import com.gameFrame.pic.Pic;
import com.zalvetro.control.GameControl;
import com.zalvetro.control.PS;
import com.zalvetro.object.ui.GameMapLayer;
import com.zalvetro.object.ui.GiftPackageLayer;
import com.zalvetro.object.ui.NoticeLayer;
import com.zalvetro.object.ui.ReliveEff;
import com.zalvetro.object.ui.ShopLayer;
import com.zalvetro.scenes.GameLogoScene;
import com.zalvetro.scenes.GameMenuScene;
import com.zalvetro.scenes.GameScene;
import com.zalvetro.scenes.HelpScene;
import com.zalvetro.scenes.LoadingScene;
import com.zalvetro.scenes.ShopScene;
import com.zalvetro.sound.MuAuPlayer;
import com.lylib.OBilling;

/**
 * 游戏主Activity
 */
public class GameMainActivity extends Activity {

	public static GameMainActivity activity;

	/** 是否正在加载场景数据 */
	public boolean isLoading = false;

	/**
	 * Worker body for changeView; isLoading stays true until the new scene has finished
	 * loadingData.
	 */
	public Runnable loadDataThread = new Runnable() {
		@Override
		public void run() {
			refData();
			isLoading = false;
		}
	};

	/** 游戏各场景 */
	private Class<?>[] gameScenes = {
			GameMenuScene.class,// 游戏主菜单
			GameScene.class,// 游戏游玩
			ShopScene.class,// 商城页面
			HelpScene.class, // 游戏帮助页面
	};

	/** 显示的场景 */
	private IScene showScene;

	/** CanvasView */
	private CanvasView showView;

	/**
	 * Built on a background thread by initData; changeView calls show on it, so it must exist
	 * before the first scene change.
	 */
	private LoadingScene loadingView;

	/**
	 * Set by showViewCtrl so onStart builds the view and logo scene only once, not again after
	 * each onStop and restart.
	 */
	private boolean isStarted = false;

	/** 是否退出程序 */
	private static boolean isExit = false;

	public GameMainActivity() {
		// activity is set here, before onCreate, while createdActivity and context are set only in
		// onCreate.
		activity = this;
	}

	/******************************************************************/
	// Mm加入代码部分
	/** 按钮点击预加载数据的handler */
	public static Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// mes is stored before billing starts, because getItem and buySuccess in the callback
			// both read it.
			// A copy: the looper recycles msg, and its obj with it, once this returns.
			createdActivity.lastMessage = Message.obtain(msg);
			// Codes 10 and 40 are control messages, not purchases, so they leave mes unchanged and
			// skip billing.
			if (msg.what != 10 && msg.what != 40) {
				createdActivity.mes = msg.what;
			}
			// Codes 0–2, 11, 23–25 and 51–53 bring the layer to reward in obj. Codes 12 and 20–22
			// fall to default, because buySuccess reaches their targets through lastMessage or
			// static scene fields.
			switch (msg.what) {
			case 40:// 客服
				activity.doExeKf();
				return;
			case 10:// 是否退出的标识
				isExit = false;
				return;
			case 0:

			case 1:

			case 2:
				activity.shop = (ShopLayer) msg.obj;
				break;
			case 23:

			case 24:

			case 25:
				// 创建失败礼包购买页面
				activity.gpl = (GiftPackageLayer) msg.obj;
				break;

			case 11:
				activity.relive = (ReliveEff) msg.obj;
				break;
			case 51:

			case 52:

			case 53:
				activity.noticeLayer = (NoticeLayer) msg.obj;
				break;
			default:
				break;
			}
			if (msg.what != 10 && msg.what != 40) {
				// 执行购买
				// getItem maps mes to an index, for example mes 24 gives 5 and product "009".
				String productId = activity.productJdNum[activity.getItem()];
				OBilling.startBilling(activity);
				GameInterface.doBilling(activity, true, true, productId, null,
						createdActivity.payCallback);
			}
		}
	};
	/**
	 * createdActivity is assigned in onCreate, not in the constructor, so the handler needs onCreate
	 * to have run first.
	 */
	private static GameMainActivity createdActivity;
	private GiftPackageLayer gpl;
	private Message lastMessage;
	/** 游戏提示框 */
	private NoticeLayer noticeLayer;
	/** 购买商品的回调 */
	private GameInterface.IPayCallback payCallback = new GameInterface.IPayCallback() {
		public void onResult(int resultCode, String billingIndex, Object obj) {
			// A non-zero akNum, set from LogoActivity's callback, suppresses these toasts;
			// buySuccess still runs on code 1.
			switch (resultCode) {
			case 1:// 成功
				buySuccess();
				if (akNum == 0) {
					Toast.makeText(context, "购买成功!", Toast.LENGTH_LONG).show();
				}
				break;
			case 2:// 失败
				if (akNum == 0) {
					Toast.makeText(context, "购买失败!", Toast.LENGTH_LONG).show();
				}
				break;
			default:
				if (akNum == 0) {
					Toast.makeText(context, "购买失败!", Toast.LENGTH_LONG).show();
				}
				break;
			}
		}
	};
	private ShopLayer shop;
	private int mes = 0;
	/** 复活许愿池返回消息 */
	private ReliveEff relive;

	/**
	 * 初始化全局数据
	 */
	private void initTData() {
		T.setResources(getResources());
		GameDirector._WIDTH = 800;
		GameDirector._HEIGHT = 480;
		GameDirector.shareDirector().fontSize = 20;
		T.FG.linew = 1;// 抗锯齿
		T.FG.offsetW = 1;
		T.FG.offsetH = 2;
	}

	/**
	 * 画面绘制必要数据准备线程
	 */
	private void refData() {
		// changeView sets showIndex before starting this thread; it must be a valid index into
		// gameScenes, 0 to 3.
		int loadingViewIndex = LoadingScene.showIndex;
		MuAuPlayer.muaup.mupStart(0);
		// The old scene releases its data before the new one is created and loaded.
		if (showScene != null)
			this.showScene.disingData();
		try {
			this.showScene = (IScene) this.gameScenes[loadingViewIndex]
					.newInstance();
		} catch (Exception e) {
			e.printStackTrace();
		}
		this.showScene.loadingData();
	}

	/**
	 * 切换画面
	 * 
	 * @param index
	 *            画面在列表中的index
	 */
	public void changeView(int index) {
		// The previous index is read before showIndex is overwritten, so lastShowView keeps the
		// scene being left.
		GameControl.lastShowView = LoadingScene.showIndex;
		GameControl.showView = index;
		this.isLoading = true;
		LoadingScene.showIndex = index;
		this.loadingView.show();
		new Thread(this.loadDataThread).start();
	}

	public void showView() {
		this.showScene.show();
	}

	/*************** 覆盖的方法部分 ************************************************************************/
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		T.isAlive = true;
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// This is allowed here because the content view is set later, in showViewCtrl during
		// onStart; a feature cannot be requested after setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE); // 隐藏标题
		// 初期化SDK
		GameInterface.initializeApp(this);
		OBilling.init(this);
		// The handler and the billing callback use createdActivity and context, so no purchase
		// message may be handled before this point.
		GameMainActivity.createdActivity = this;
		GameMainActivity.context = this;
	}

	private void showViewCtrl() {
		this.isStarted = true;
		this.initTData();// 初始化必要参数
		PS.initDebug();
		// The director is marked alive before the CanvasView is created and set as the content.
		GameDirector.shareDirector().isAlive = true;// 启用game canvasView
		this.showView = new CanvasView(this);
		setContentView(showView);
		initData();
	}

	private void initData() {
		// The logo scene is loaded and shown synchronously on the main thread; only the loading
		// screen is built in the background.
		this.showScene = new GameLogoScene();// initialization启动画面
		this.showScene.loadingData();
		this.showScene.show();
		if (this.loadingView == null) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					// 创建加载画面
					GameMainActivity.this.loadingView = new LoadingScene();
				}
			}).start();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		if (!isStarted) {
			showViewCtrl();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// onPause released both players, so they are reloaded when music or effects are on.
		if (PS.IS_SoundMU || PS.IS_SoundAU) {
			MuAuPlayer.muaup.loadAudioData();
			MuAuPlayer.muaup.mupStart(MuAuPlayer.muaup.curMenu);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Both players are released so no audio is held while the activity is not in front;
		// onResume rebuilds them.
		MuAuPlayer.muaup.mupStop();
		MuAuPlayer.muaup.aupStopAll();
		MuAuPlayer.muaup.disMusicData();
		MuAuPlayer.muaup.disAudioData();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 程序结束停止播放游戏声音
		disApp();
	}

	/** dis required data */
	private void disData() {
		MuAuPlayer.muaup.disMusicData();
		MuAuPlayer.muaup.disAudioData();
		Pic.clearSrcs();
	}

	/** 对物理键的响应 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean res = false;
		// Back always goes to exit and reports the key as not handled; other keys keep their
		// default handling.
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			exit();
			break;
		default:
			res = super.onKeyDown(keyCode, event);
		}
		return res;
	}

	/*************** 覆盖的方法部分 ************************************************************************/

	/**
	 * 退出游戏见提示框
	 */
	public void exit() {
		// Exit takes two steps: confirming the dialog sets isExit and posts code 10 after 2000 ms,
		// which clears it again. If exit runs again within those 2 s, for example on a second Back
		// press, the home screen is launched and the process ends at once.
		if (!isExit) {
			AlertDialog.Builder builder = new AlertDialog.Builder(GameMainActivity.activity);
			builder.setTitle("是否确认退出");
			builder.setPositiveButton("是",
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							isExit = true;
							mHandler.sendEmptyMessageDelayed(10, 2000);
							finish();
						}
					});
			builder.setNegativeButton("否",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
						}
					});
			builder.show();
		} else {
			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_HOME);
			startActivity(intent);
			System.exit(0);
		}
	}

	/**
	 * 礼包购买成功时
	 */
	private void buySuccess() {

		// mes is the what code of the last purchase message. Codes 0–2 fall through to buyGame
		// with the mode as argument, and codes 23–25 and 51–53 reward the layer that mHandler
		// stored.
		switch (mes) {
		case 0:// 普通模式

		case 1:// 困难模式

		case 2:// 噩梦模式
			shop.buyGame(mes);
			break;
		case 11:// 购买美元
			relive.buyMoney();
			break;
		case 23:// 第一次失败的礼包
			// 购买第一次失败的礼包
			gpl.BuyGiftPackage();
			break;
		case 24:// 第二次失败的礼包
			// 购买第二次失败的礼包
			gpl.BuyGiftPackage();
			break;
		case 25:// 第三次失败的礼包
			// 购买第三次失败的礼包
			gpl.BuyGiftPackage();
			break;
		case 51:
		case 52:
		case 53:
			// 游戏提示框中的礼包
			noticeLayer.BuyGiftPackage();
			break;
		case 20:// 第一种道具
			GameScene.ppl.BuyPropPackage();
			break;

		case 21:
			// 第二种道具
			GameScene.ppl.BuyPropPackage();
			break;
		case 22:
			// 第三种道具
			GameMapLayer.mLayer.ppl.BuyPropPackage();
			break;
		case 12:// 礼包购买
			((GiftPackageLayer) lastMessage.obj).BuyGiftPackage();
			break;
		default:
			break;
		}
	}

	/** 计费点及游戏资源定义 */
	private String[] productJdNum = { "004", "005", "006", "007", "008", "009",
			"010", };

	/**
	 * 根据当前消息获得计费代码在productJdNum中的下标
	 * 
	 * @return
	 */
	private int getItem() {
		// Index into productJdNum, for example mes 52 gives 5. Codes not listed, such as 2, 12 or
		// 22, keep 0 and bill product "004".
		int resu = 0;
		switch (createdActivity.mes) {
		case 11:
			resu = 1;
			break;
		case 23:
		case 51:

			resu = 2;
			break;
		case 20:
		case 0:

			resu = 3;
			break;
		case 21:
		case 1:
			resu = 4;
			break;
		case 24:
		case 52:

			resu = 5;
			break;
		case 25:
		case 53:

			resu = 6;
			break;
		default:
			break;
		}
		return resu;
	}

	private static Context context;

	public static int akNum = 0;

	/**
	 * 执行拨打客服电话
	 */
	private void doExeKf() {
		String phone_number = "12345678900";
		// ACTION_DIAL only opens the dialer with the number filled in; the user must place the
		// call.
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"
				+ phone_number));
		startActivity(intent);
	}

	/**
	 * anything to dis ...
	 */
	private void disApp() {
		// T.isAlive is cleared before audio and pictures are freed, then System.exit ends the
		// whole process rather than only this activity.
		T.isAlive = false;
		disData();
		System.exit(0);
	}

	/**
	 * 打开网页
	 */
	public void openWeb() {
		Uri uri = Uri.parse("http://play.cn");
		// Opens the page in whatever app handles ACTION_VIEW for the URI, normally a browser.
		Intent it = new Intent(Intent.ACTION_VIEW, uri);
		startActivity(it);
	}
}
