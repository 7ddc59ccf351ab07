/*
 * Shows a package-purchase panel for one of three tiers and grants items when a purchase goes
 * through. The constructor fixes the tier, reads whether that tier was already bought, and builds
 * the close and buy buttons and the panel image. show, paint and unShow share the status field:
 * show starts it at 0, each paint call steps 0 to 1 to 2 while drawing, unShow moves 2 to 3, and
 * the next paint parks it at 4. A buy press posts a tier-specific message with this layer attached
 * to the activity handler, and BuyGiftPackage applies the reward.
 */
package com.zalvetro.object.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.gameFrame.controller.TouchEvent;
import com.gameFrame.controls.JJButton;
import com.gameFrame.pic.Pic;
import com.zalvetro.db.DB;
import com.zalvetro.zwdzxgs.GameMainActivity;

//礼包购买
public class GiftPackageLayer  {
	public int status = 4; //0进入，1进入,2正在显示,3离开，4停止
	/**
	 * A value of 1 makes show, paint and keyAction return at once; it stays 0 in first-stage mode
	 * because the database is not read then.
	 */
	public int ifBuy = 0; 
	private boolean firstGK=false;
	private int AKNUM=0;
	private JJButton[] itemButtons=new JJButton[2];
	private Bitmap bitmap;
	/**
	 * The tier is 1 in first-stage mode and aknum otherwise, and any aknum above 3 then forces 3
	 * whichever branch ran, e.g. aknum 5 gives tier 3.
	 */
	public GiftPackageLayer(boolean ifFirstGK,int aknum){	
		firstGK=ifFirstGK;
		if(ifFirstGK){
			AKNUM=1;
		}else{			
			AKNUM=aknum;
		}	
		if(aknum>3){
			AKNUM=3;
		}
		if(!ifFirstGK){
			if(AKNUM==1){
				ifBuy=DB.db.getGmode();
			}else if(AKNUM==2){
				ifBuy=DB.db.getGmode1();
			}else if(AKNUM==3){
				ifBuy=DB.db.getGmode2();
			}
		}
		
		// Buttons and the panel image are created only when ifBuy is 0.
		if(ifBuy==0){
			itemButtons[0]= new JJButton(Pic.imageSrcs(800),Pic.imageSrcs(800));
			itemButtons[0].setPosition(600, 75);	
			// The buy button's image and position depend on whether the global akNum is nonzero,
			// and its height also depends on first-stage mode.
			if(GameMainActivity.akNum!=0){
				itemButtons[1]= new JJButton(Pic.imageSrcs(802),Pic.imageSrcs(802));
				if(firstGK){
					itemButtons[1].setPosition(325, 350);
				}else{
					itemButtons[1].setPosition(325, 310);
				}
			}else{
				itemButtons[1]= new JJButton(Pic.imageSrcs(807),Pic.imageSrcs(807));
				itemButtons[1].setPosition(350, 310);
			}
			// The panel image follows the tier, and tier 1 uses a different image in first-stage
			// mode.
			switch(AKNUM){
				case 1:
					if(firstGK){
						bitmap=Pic.imageSrcs(799);
					}else{
						bitmap=Pic.imageSrcs(801);
					}
					break;
				case 2:
					bitmap=Pic.imageSrcs(819);
					break;
				case 3:
					bitmap=Pic.imageSrcs(820);
					break;
			}
		}
	}
	public void show(){
		if(ifBuy==1)return;
		// Only a stopped layer (4) can start, so calls in any other state are ignored.
		switch(status){
			case 4:
				status = 0;
				break;
		}
	}
	public void unShow(){
		// Only a fully shown layer (2) can start leaving, so a close press while status is 1 has
		// no effect.
		switch(status){
		case 2:
			status = 3;
			break;
		}
	}
	public void paint(Canvas g, Paint p){
		if(ifBuy==1)return;
		// Each call advances the entry stages by one frame, and the leaving stage (3) draws
		// nothing and only parks the layer at 4.
		switch(status){
			case 0:
				g.save();
				paintShop(g,p);
				g.restore();
				
				status = 1;
				break;
			case 1:
				g.save();
				paintShop(g,p);
				g.restore();
				
				status = 2;
				break;
			case 2:
				paintShop(g,p);
				break;
			case 3:
				status = 4;
				break;
		}
	}
	public void keyAction( TouchEvent te){	
		if(ifBuy == 1)
			return;
		// In states 1 and 2 every button gets the touch, and a return of 3 fires its action: index
		// 0 closes, and index 1 posts message 23, 24 or 25 for tiers 1 to 3.
		switch(status){
			case 2:
			case 1:				 
				for(int i=0; i<itemButtons.length; i++){
					switch(itemButtons[i].keyAction(te)){
						case 3:
							switch(i){
								case 0: 
									unShow();
									break;
								case 1: 
									if(AKNUM==1){
										GameMainActivity.mHandler.obtainMessage(23, this).sendToTarget();
									}
									else if(AKNUM==2){
										GameMainActivity.mHandler.obtainMessage(24, this).sendToTarget();
									}
									else if(AKNUM==3){
										GameMainActivity.mHandler.obtainMessage(25, this).sendToTarget();
									}
									break;
							}
							break;
					}
				}
				break;
		}
	}
	/**
	 * Sets the tier's purchase flag and adds 1, 3 or 6 to each of the first three prop counts for
	 * tiers 1, 2 or 3, then saves the store and hides the layer.
	 */
	public void BuyGiftPackage(){
		if (AKNUM == 1){				
			DB.db.setGmode(1);
			DB.db.getPropCounts()[0]++;
			DB.db.getPropCounts()[1]++;
			DB.db.getPropCounts()[2]++;

		} else if (AKNUM == 2){
			DB.db.setGmode1(1);
			DB.db.getPropCounts()[0] += 3;
			DB.db.getPropCounts()[1] += 3;
			DB.db.getPropCounts()[2] += 3;				
		} else if (AKNUM == 3){
			DB.db.setGmode2(1);
			DB.db.getPropCounts()[0] += 6;
			DB.db.getPropCounts()[1] += 6;
			DB.db.getPropCounts()[2] += 6;					
		}
		DB.db.saveDB();
        unShow();
	}
	private void paintShop(Canvas g, Paint p){
		// The panel goes first so that overlays and buttons land on top; the overlays differ for
		// nonzero akNum (none in first-stage mode) and for zero akNum, and each is picked by tier.
		g.drawBitmap(bitmap, 165, 90, p);	
		if(GameMainActivity.akNum!=0){
			if(!firstGK){
				g.drawBitmap(Pic.imageSrcs(806), 165, 90, p);
				if(AKNUM==1){
					g.drawBitmap(Pic.imageSrcs(805), 630, 440, p);
				}else if(AKNUM==2){
					g.drawBitmap(Pic.imageSrcs(817), 630, 440, p);
				}else if(AKNUM==3){
					g.drawBitmap(Pic.imageSrcs(818), 630, 440, p);
				}
			}
		}else{
			if(AKNUM==1){
				g.drawBitmap(Pic.imageSrcs(804), 160, 90, p);
			}else if(AKNUM==2){
				g.drawBitmap(Pic.imageSrcs(821), 160, 90, p);
			}else if(AKNUM==3){
				g.drawBitmap(Pic.imageSrcs(822), 160, 90, p);
			}
		}
		for(int i=0; i<itemButtons.length; i++){
			itemButtons[i].paint(g, p);
		}
	}
}
