/*
 * End-to-end menu tests through the Game harness: moving to play, shop and help and back; the
 * customer-service pop-up blocking the menu and dialing; the web page; and mode purchases, whose
 * outcome depends on the billing answer, checked through toasts and saved data.
 */
package com.zalvetro.scenes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import cn.cmgame.billing.api.GameInterface;

import com.zalvetro.control.GameControl;
import com.zalvetro.db.DB;
import com.zalvetro.object.ui.GiftPackageLayer;
import com.zalvetro.zwdzxgs.GameMainActivity;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	private ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());

	private GameMenuScene menu() throws Exception {
		Game.launch();
		return Game.until(GameMenuScene.class);
	}

	@Test
	public void menuOpensPlayShopAndHelpAndTheyComeBack() throws Exception {
		menu();
		Game.tap(400, 175);
		Game.until(GameScene.class);
		Game.closeNotice();
		// The menu button at (730, 420) in play asks for view 0.
		Game.tap(760, 445);
		Game.until(GameMenuScene.class);
		Game.tap(400, 240);
		Game.until(ShopScene.class);
		// Entering the shop from the menu records the menu, view 0, as the last view, and the back
		// button returns there.
		assertEquals(0, GameControl.lastShowView);
		Game.tap(60, 40);
		Game.until(GameMenuScene.class);
		Game.tap(400, 305);
		// assertSame on the class, because the shop is a HelpScene too and instanceof alone
		// wouldn't tell them apart.
		assertSame(HelpScene.class, Game.until(HelpScene.class).getClass());
		Game.tap(60, 40);
		assertTrue(Game.until(GameMenuScene.class) instanceof GameMenuScene);
	}

	@Test
	public void customerServiceTakesTouchesCallsAndCloses() throws Exception {
		GameMenuScene menu = menu();
		Game.tap(80, 435);
		// With the pop-up up, a tap on the start button's spot leaves the scene unchanged.
		Game.tap(400, 175);
		assertTrue(Game.scene() == menu);
		Game.tap(515, 170);
		// The pop-up's call button starts a dial intent.
		Intent dial = app.getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:12345678900", dial.getDataString());
		// The close button; one more frame lets the pop-up reach status 4.
		Game.tap(620, 100);
		Game.frames(1);
		assertEquals(4, menu.tousu.status);
	}

	@Test
	public void moreGamesOpensTheWebPage() throws Exception {
		menu();
		Game.tap(700, 435);
		Intent web = app.getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, web.getAction());
		assertEquals("http://play.cn", web.getDataString());
	}

	@Test
	public void paidModeIsSavedAndShownBoughtWithoutButton() throws Exception {
		menu();
		Game.tap(400, 240);
		Game.until(ShopScene.class);
		GameInterface.answerPaid(true);
		// (400, 320) lands on mode 1's button at x 350; a paid answer marks the mode bought and
		// shows the success toast.
		Game.tap(400, 320);
		assertEquals(1, DB.db.getModes()[1]);
		assertEquals("购买成功!", ShadowToast.getTextOfLatestToast());
		// Reloading shows the purchase was saved, not just set in memory.
		DB.load();
		assertEquals(1, DB.db.getModes()[1]);
		ShadowToast.reset();
		// A bought mode has no button and ShopLayer skips it, so there is no message and no toast.
		Game.tap(400, 320);
		assertNull(ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void billingAnswers() throws Exception {
		menu();
		Game.tap(400, 240);
		Game.until(ShopScene.class);
		// Billing answers unpaid by default, so mode 0's purchase fails, shows the failure toast
		// and leaves the mode at 0.
		Game.tap(200, 320);
		assertEquals("购买失败!", ShadowToast.getTextOfLatestToast());
		assertEquals(0, DB.db.getModes()[0]);
		ShadowToast.reset();
		GameInterface.answerPaid(true);
		// With akNum set to 1, the test expects mode 2 to be bought with no toast.
		GameMainActivity.akNum = 1;
		Game.tap(600, 320);
		assertEquals(1, DB.db.getModes()[2]);
		assertNull(ShadowToast.getTextOfLatestToast());
		GiftPackageLayer gift = new GiftPackageLayer(false, 2);
		// Message 12 carrying a gift layer at fail count 2 is expected to mark gmode1 bought and
		// put 3 in prop slot 0.
		GameMainActivity.mHandler.obtainMessage(12, gift).sendToTarget();
		Game.idle();
		assertEquals(1, DB.db.getGmode1());
		assertEquals(3, DB.db.getPropCounts()[0]);
	}
}
