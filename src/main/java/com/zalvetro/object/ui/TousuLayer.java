/*
 * Shows a fixed panel with a close button and a second button that posts message 40, with this
 * layer attached, to the activity handler. status follows the same cycle as the other layers: show
 * starts it from 4, paint steps 0 to 1 to 2 while drawing, unShow moves 2 to 3, and the next paint
 * stops at 4.
 */
package com.zalvetro.object.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.gameFrame.controller.TouchEvent;
import com.gameFrame.controls.JJButton;
import com.gameFrame.pic.Pic;
import com.zalvetro.zwdzxgs.GameMainActivity;

public class TousuLayer  {
	public int status = 4; //0进入，1进入,2正在显示,3离开，4停止
	private JJButton[] itemButtons=new JJButton[2];
	private Bitmap bitmap;
	public TousuLayer(){	
		itemButtons[0]= new JJButton(Pic.imageSrcs(800),Pic.imageSrcs(800));
		itemButtons[0].setPosition(600, 80);	
		itemButtons[1]= new JJButton(Pic.imageSrcs(227),Pic.imageSrcs(227));
		itemButtons[1].setPosition(455, 145);

		bitmap=Pic.imageSrcs(225);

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
				// Touches count only in states 1 and 2, and a return of 3 from a button's
				// keyAction fires that button's action.
				for(int i=0; i<itemButtons.length; i++){
					switch(itemButtons[i].keyAction(te)){
						case 3:
							switch(i){
								case 0: 
									unShow();
									break;
								case 1: 
									GameMainActivity.mHandler.obtainMessage(40, this).sendToTarget();
									break;
							}
							break;
					}
				}
				break;
		}
	}

	private void paintShop(Canvas g, Paint p){
		// The panel is drawn first and the buttons after it, so the buttons sit on top.
		g.drawBitmap(bitmap, 165, 90, p);	
		for(int i=0; i<itemButtons.length; i++){
			itemButtons[i].paint(g, p);
		}
	}
}
