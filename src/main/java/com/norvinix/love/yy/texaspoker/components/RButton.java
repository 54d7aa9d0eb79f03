package com.norvinix.love.yy.texaspoker.components;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;

/**
 * 游戏按钮
 *
 */
public class RButton {
	private int x,y;
	/**
	 * Index 0 is the normal image and index 1 the pressed image; a null index 1 draws the normal
	 * image while pressed. Until images are set the array is empty, and the button is its text.
	 */
	private Bitmap[] btnImgs=new Bitmap[0];
	private boolean isDown=false;//控制按钮状态
	private Paint paint;
	private String btnText;
	/**
	 * Hit area built lazily on first use; setX and setY reset it to null so it is rebuilt.
	 */
	private Rect rect=null;//按钮矩形区域，用于控制点击有效区域
	private IButtonActionListener btnActionListener=null;//按钮的行为关联接口
	private boolean showText=true;//默认显示文字
	/**
	 * A null paint gets a default 20 px anti-aliased paint; this paint is only for the text, and
	 * drawMe's paint1 only for bitmaps.
	 */
	public RButton(Paint paint) {
		if(paint!=null){
			this.paint=paint;
		}else{
			this.paint=new Paint();
			this.paint.setTextSize(20);
			this.paint.setFlags(Paint.ANTI_ALIAS_FLAG);	
		}
	}
	/**
	 * 接受屏幕点击返回事件
	 * @param me
	 * @return boolean
	 */
	public boolean onTouch(MotionEvent me){
		if(rect==null)rect=getRect();
		boolean ret=false;
		int x= (int) me.getX();//get x pointer
		int y= (int) me.getY();//get y pointer
		// Any event inside the area returns true, whatever its action.
		if(rect.contains(x, y)){//按钮的可接受区域为设定的图片区域
			ret=true;
			int actionType=me.getAction();//获取点击方式
			if(actionType==MotionEvent.ACTION_DOWN){//在抬起前都认为是点击状态，抬起判断isDown为真则生效
				isDown=true;
			}else if(actionType==MotionEvent.ACTION_UP&&isDown&&btnActionListener!=null){
				isDown=false;
				btnActionListener.performAction(this);//perform a action
			}
		}else{//if touch out size ,reset the isDown
			isDown=false;
		}
		return ret;
	}
	/**
	 * 画按钮
	 *
	 */
	public void drawMe(Canvas canvas,Paint paint1){
		if(btnImgs.length>0){//已经设置按钮图片
			if(isDown){//判断是否处于被点击状态
				if(btnImgs[1]==null){//只有一张图片，按下住还是原图
					canvas.drawBitmap(btnImgs[0], x, y, paint1);
				}else{
					canvas.drawBitmap(btnImgs[1], x,y, paint1);//按下使用按钮点击图像
				}
			}else{//未点击
				canvas.drawBitmap(btnImgs[0], x, y, paint1);
			}
		}
		if(btnText!=null&&showText){//显示按钮文字
			//文字占用宽度和高度
			int wordW=(int) paint.measureText(btnText);
			Paint.FontMetrics fm=paint.getFontMetrics();
			int wordH=(int) fm.bottom-(int) fm.top;
			if(rect==null)rect=getRect();
			// Centers the text horizontally; the baseline sits wordH/3 below the center, e.g. top
			// 100, height 60, wordH 24 gives y 138.
			canvas.drawText(btnText, rect.left+(rect.width()/2-wordW/2),rect.top+(rect.height()/2+wordH/3), paint);
		}
	}
	/**
	 * 按钮行为事件
	 * @param btnActionListener
	 */
	public void setActionListener(IButtonActionListener btnActionListener){
		this.btnActionListener=btnActionListener;
	}
	public void setPaint(Paint paint){
		this.paint=paint;
	}
	public int getX() {
		return x;
	}
	public void setX(int x) {
		this.x = x;
		rect=null;
	}
	public int getY() {
		return y;
	}
	public void setY(int y) {
		this.y = y;
		rect=null;
	}
	public String getBtnText() {
		return btnText;
	}
	public void setBtnText(String btnText) {
		this.btnText = btnText;
	}
	public Bitmap[] getBtnImgs() {
		return btnImgs;
	}
	public void setBtnImgs(Bitmap[] btnImgs) {
		this.btnImgs = btnImgs;
	}
	public boolean isShowText() {
		return showText;
	}
	public void setShowText(boolean showText) {
		this.showText = showText;
	}
	/**
	 * 获取按钮可接受点击区域
	 * @return
	 */
	private Rect getRect(){
		Rect rect=null;
		// With an empty image array the area is the text size plus 6 px, or a 1x1 pixel when there
		// is no text either.
		if(btnImgs.length<=0){//没有为按钮设置图像
			if(btnText==null){//是否为空文字按钮，没有文字也没有图片，那就不要了
				rect=new Rect(x, y, x+1, y+1);
			}else{
				int wordW=(int) paint.measureText(btnText)+6;
				Paint.FontMetrics fm=paint.getFontMetrics();
				int wordH=(int) fm.bottom-(int) fm.top+6;
				rect=new Rect(x,y,x+wordW,y+wordH);
			}
		}else{
			//按钮使用button图片的大小为准
			Bitmap temp=btnImgs[0];
			// Falls back to the pressed image when slot 0 is null.
			if(temp==null)temp=btnImgs[1];
			int imgW=temp.getWidth();
			int imgH=temp.getHeight();
			rect=new Rect(x, y, x+imgW, y+imgH);
		}
		return rect;
	}
}
