/*
 * Runs a three-page notice sequence whose middle page offers a tiered package purchase. PNum
 * selects the page: it picks the content image and which of buttons 1 to 3 is drawn and live, and
 * on page 1 button 0 also appears. status follows the same show, paint and unShow cycle as the
 * other layers. BuyGiftPackage grants the tier's items and moves to the last page.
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

//序言
public class NoticeLayer  {
	public int status = 4; //0进入，1进入,2正在显示,3离开，4停止
	public int PNum = 0; 
	private int AKNUM=0;
	private JJButton[] itemButtons=new JJButton[4];
	private Bitmap[] mapCon=new Bitmap[3];
	private Bitmap mapBG;
	public NoticeLayer(int aknum){	
		if(aknum>3){
			AKNUM=3;
		}else{			
			AKNUM=aknum;
		}	
		mapBG=Pic.imageSrcs(830);
		mapCon[0]=Pic.imageSrcs(833);
		// Index 1 is picked by tier as 833 plus the clamped aknum, so aknum 2 reads image 835 and
		// aknum 7 reads 836.
		mapCon[1]=Pic.imageSrcs(833+ (aknum > 3 ? 3 : aknum));
		mapCon[2]=Pic.imageSrcs(837);
		itemButtons[0]= new JJButton(Pic.imageSrcs(838),Pic.imageSrcs(838));
		itemButtons[0].setPosition(150, 61);
		itemButtons[1]= new JJButton(Pic.imageSrcs(831),Pic.imageSrcs(831));
		itemButtons[1].setPosition(305, 330);
		itemButtons[2]= new JJButton(Pic.imageSrcs(832),Pic.imageSrcs(832));
		itemButtons[2].setPosition(305, 330);
		// Buttons 1 to 3 share one position, and only the one that matches the current page is
		// drawn and consulted.
		itemButtons[3]= new JJButton(Pic.imageSrcs(831),Pic.imageSrcs(831));
		itemButtons[3].setPosition(305, 330);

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
		// This does not hide the layer; moving PNum from 1 to 2 shows the last page, whose button
		// closes it.
		PNum++;
		DB.db.saveDB();
	}
	public void keyAction( TouchEvent te){	
		switch(status){
			case 2:
			case 1: 
				// Page 0 advances on its button; page 1 advances on button 0 without buying, or on
				// button 2 posts message 50 plus the tier, e.g. 52 for tier 2; page 2 closes.
				if(PNum==0){
					switch(itemButtons[1].keyAction(te)){
						case 3: PNum++;	break;
					}
				}else if(PNum==1){
					switch(itemButtons[0].keyAction(te)){
						case 3: PNum++;	break;
					}
					switch(itemButtons[2].keyAction(te)){
						case 3:
							GameMainActivity.mHandler.obtainMessage(50+AKNUM, this).sendToTarget();	
							break;
					}
				}else if(PNum==2){
					switch(itemButtons[3].keyAction(te)){
						case 3: unShow();	break;
					}
				}				
				break;
		}
	}

	private void paintShop(Canvas g, Paint p){
		g.drawBitmap(mapBG, 0, 0, p);	
		g.drawBitmap(mapCon[PNum], 162, 112, p);
		itemButtons[1+PNum].paint(g, p);
		if(PNum==1){
			itemButtons[0].paint(g, p);
		}	
		
	}
}
