/*
 * Shows a single-item purchase panel for one of three item types and applies the purchase when
 * asked. sType is fixed at construction and picks the panel image, the overlay image, the message
 * posted on a buy press and the reward in BuyPropPackage. status runs the same cycle as the other
 * layers: show starts it from 4, paint steps it through 0 and 1 to 2 while drawing, and unShow
 * plus one more paint return it to 4.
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

//道具购买
public class PropPackageLayer  {
	public int status = 4; //0进入，1进入,2正在显示,3离开，4停止
	public int sType = 0; 
	private JJButton[] itemButtons=new JJButton[2];
	private Bitmap bitmap;
	public PropPackageLayer(int type){	
		sType=type;
		switch(sType){
			case 1:
				bitmap=Pic.imageSrcs(808);
				break;
			case 2:
				bitmap=Pic.imageSrcs(809);
				break;
			case 3:
				bitmap=Pic.imageSrcs(810);
				break;
		}
		// Both buttons are the same for every type, and only the images and the handler message
		// vary.
		itemButtons[0]= new JJButton(Pic.imageSrcs(800),Pic.imageSrcs(800));
		itemButtons[0].setPosition(600, 110);	
		itemButtons[1]= new JJButton(Pic.imageSrcs(802),Pic.imageSrcs(802));
		itemButtons[1].setPosition(375, 265);

	}
	public void show(){
		switch(status){
			case 4:
				status = 0;
				break;
		}
	}
	public void unShow(){
		switch(status){
			case 2:
				status = 3;
				break;
		}
	}
	public void paint(Canvas g, Paint p){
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
		switch(status){
			case 2:
			case 1: 
				// In states 1 and 2 each button sees the touch; a return of 3 closes the layer on
				// button 0, or on button 1 posts message 20, 21 or 22 for types 1 to 3 with this
				// layer attached.
				for(int i=0; i<itemButtons.length; i++){
					switch(itemButtons[i].keyAction(te)){
						case 3:
							switch(i){
								case 0: 
									unShow();
									break;
								case 1: 
									if(sType==1){
										GameMainActivity.mHandler.obtainMessage(20, this).sendToTarget();
									}
									else if(sType==2){
										GameMainActivity.mHandler.obtainMessage(21, this).sendToTarget();
									}
									else if(sType==3){
										GameMainActivity.mHandler.obtainMessage(22, this).sendToTarget();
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
	 * Type 1 adds one to count 0, type 2 adds one to count 1, and type 3 calls
	 * GameMapLayer.mLayer.buyMoney(). The store is saved before hiding.
	 */
	public void BuyPropPackage(){
		if(sType==1){
			DB.db.getPropCounts()[0]++;
		}
		else if(sType==2){
			DB.db.getPropCounts()[1]++;
		}
		else if(sType==3){
			GameMapLayer.mLayer.buyMoney();
		}
		DB.db.saveDB();
        unShow();
	}


	private void paintShop(Canvas g, Paint p){
		g.drawBitmap(bitmap, 165, 120, p);	
		// Type 3 gets its own overlay image, and types 1 and 2 share the other one.
		if(sType==3){
			g.drawBitmap(Pic.imageSrcs(812), 630, 440, p);	
		}else{
			g.drawBitmap(Pic.imageSrcs(811), 630, 440, p);	
		}
		for(int i=0; i<itemButtons.length; i++){
			itemButtons[i].paint(g, p);
		}
	}
}
