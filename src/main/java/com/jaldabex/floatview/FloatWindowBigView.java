/*
 * Expanded floating menu shown as a window overlay. The constructor builds one horizontal row: an
 * icon button for each entry in GameSDK.fBean, plus a close button placed first or last depending
 * on which half of the screen x lies in. Tapping an entry removes the overlay, stops FloatService
 * and opens that entry's URL through Helper.enterPage. The close button drags the window by
 * editing the layout params given through setParams, and a tap on it swaps back to the small
 * window. Its sizes are published in static fields that any class can read.
 */
package com.jaldabex.floatview;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.jaldabex.bean.FloatBean;
import com.jaldabex.gamesdk.GameSDK;
import com.jaldabex.gamesdk.Helper;
import com.jaldabex.util.ResUtil;

import java.lang.reflect.Field;
import java.util.List;

public class FloatWindowBigView extends LinearLayout {
	
	 /** 
     * 记录大悬浮窗的宽度 
     */
    public static int viewWidth;  
  
    /** 
     * 记录大悬浮窗的高度 
     */  
    public static int viewHeight;  
    
    /**
     * Set to the close button's layout width, 90 px, at construction.
     */
    public static int btnWidth;
    
    /** 
     * 记录系统状态栏的高度 
     */  
    private static int statusBarHeight;  
    
    /** 
     * 用于获取屏幕宽度 
     */  
    private WindowManager windowManager; 
    
    /**
     * Read by updateViewPosition and openSmallWindow, so setParams must be called before the close
     * button is touched.
     */
    private WindowManager.LayoutParams mParams;
    
    /** 
     * 记录当前手指位置在屏幕上的横坐标值 
     */  
    private float xInScreen;  
  
    /** 
     * 记录当前手指位置在屏幕上的纵坐标值 
     */  
    private float yInScreen;  
  
    /** 
     * 记录手指按下时在屏幕上的横坐标的值 
     */  
    private float xDownInScreen;  
  
    /** 
     * 记录手指按下时在屏幕上的纵坐标的值 
     */  
    private float yDownInScreen;  
  
    /** 
     * 记录手指按下时在关闭按钮上的横坐标的值 
     */  
    private float xInView;  
  
    /** 
     * 记录手指按下时在关闭按钮上的纵坐标的值 
     */  
    private float yInView;
    
    /**
     * The same list reference as GameSDK.fBean; each entry button's id is its index into this
     * list.
     */
    private List<FloatBean> bean;

	public FloatWindowBigView(final Context context, int x) {
		super(context);
		windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		LayoutInflater.from(context).inflate(ResUtil.getLayoutId(context,"jaldabex_sdk_float_bigmain"), this);
		View view = findViewById(ResUtil.getId(context,"float_lay"));
		LinearLayout mainLayout=new LinearLayout(context);
		mainLayout.setOrientation(LinearLayout.HORIZONTAL);
		
		// The close button is 90×90 px with a 10 px right margin; entry slots use 60×60 px with 20
		// px side and 15 px top and bottom margins.
		LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(90, 90);
		p.setMargins(0, 0, 10, 0);
		
		LinearLayout.LayoutParams p1 = new LinearLayout.LayoutParams(60, 60);
		p1.setMargins(20, 15, 20, 15);
		
		final Button close=new Button(context);
		close.setBackgroundResource(ResUtil.getDrawableId(context, "jaldabex_sdk_icon_bg"));
		
		int len=0;
		// Puts the close button on the side nearest the screen edge: x at or left of the midpoint
		// adds it first, otherwise the matching check after the loop appends it last.
		if(x<=windowManager.getDefaultDisplay().getWidth()/2){
			mainLayout.addView(close,p);
		}
		bean=GameSDK.fBean;
		// A null list gives no entry buttons, only the close button.
		if(bean==null){
			len=0;
		}else{
			len=bean.size();
		}
		for(int i=0;i<len;i++){
			RelativeLayout layout=new RelativeLayout(context);
			RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT); 
			
			LinearLayout lLayout=new LinearLayout(context);
			lLayout.setOrientation(LinearLayout.VERTICAL);
			LinearLayout.LayoutParams lLayoutlayoutParams=new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			lLayout.setLayoutParams(lLayoutlayoutParams);//设置布局参数
			
			final Button btn=new Button(context);
			final int index=i;
			// The view id carries the list index, so the click handler can tell which entry was
			// tapped.
			btn.setId(index);
			// Looks up a drawable named by index, e.g. "jaldabex_sdk_2" for the third entry; an id
			// of 0 means none was found and the default icon is used.
			int resId=ResUtil.getDrawableId(context, "jaldabex_sdk_"+index);
			if (resId==0) {
				resId=ResUtil.getDrawableId(context, "jaldabex_sdk_float_default_icon");
			}
			btn.setBackgroundResource(resId);
			
			btn.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					onClickItem(context,btn.getId());
				}
			});
			
			btn.setLayoutParams(lLayoutlayoutParams);
			lLayout.addView(btn);
			layout.addView(lLayout,relativeParams);
			mainLayout.addView(layout,p1);
		}
		if(x>windowManager.getDefaultDisplay().getWidth()/2){
			mainLayout.addView(close,p);
		}
		
		// Row width is 90·(len+1) + 15·len px; for three entries that is 90·4 + 45 = 405 px.
		int w=p.width*(len+1)+len*15;
		
		((LinearLayout) view).addView(mainLayout,new LinearLayout.LayoutParams(w, LayoutParams.WRAP_CONTENT));
		// These values come from layout params, not measurement, so viewHeight holds the
		// WRAP_CONTENT constant (-2) rather than a pixel height.
		btnWidth = close.getLayoutParams().width; 
		viewWidth = mainLayout.getLayoutParams().width;
		viewHeight=mainLayout.getLayoutParams().height;
		close.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				openSmallWindow();
			}
		});
		
		close.setOnTouchListener(new OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:  
	                // 手指按下时记录必要数据,纵坐标的值都需要减去状态栏高度  
	                xInView = event.getX();  
	                yInView = event.getY();  
	                xDownInScreen = event.getRawX();  
	                // The status bar height is taken off both the down and current y, so the two
	                // stay comparable and are in the same frame as mParams.y.
	                yDownInScreen = event.getRawY() - getStatusBarHeight();  
	                xInScreen = event.getRawX();  
	                yInScreen = event.getRawY() - getStatusBarHeight();  
	                break;  
	            case MotionEvent.ACTION_MOVE:  
	                xInScreen = event.getRawX();  
	                yInScreen = event.getRawY() - getStatusBarHeight();  
	                // 手指移动的时候记录大悬浮窗的新位置  
	                updateViewPosition();  
	                break;  
	            case MotionEvent.ACTION_UP:  
	                // 如果手指离开屏幕时，xDownInScreen和xInScreen相等，且yDownInScreen和yInScreen相等，则视为触发了单击事件。  
	                if (xDownInScreen == xInScreen && yDownInScreen == yInScreen) {  
	                    openSmallWindow();  
	                }  
	                break; 
				}
				// Returning false leaves the event unconsumed, so other handlers on the button
				// still get it.
				return false;
			}
		});
	}
	
	/**
	 * The overlay is removed and FloatService stopped before the page opens; any exception, such
	 * as an index past the end of the list, is only logged.
	 */
	private void onClickItem(Context context,int id){
		try{
			MooWindowManager.removeBigWindow(context);  
            Intent intent = new Intent(getContext(), FloatService.class);  
            context.stopService(intent);
			Helper.enterPage(context,bean.get(id).getUrl(),null);
		}catch(Exception ex){
			Log.e("MOOGAMESDK", "", ex);
		}
	}
	
	public void setParams(WindowManager.LayoutParams params) {  
		mParams = params;  
	}
	
	/** 
     * 记录大悬浮窗在屏幕中的新位置。 
     */  
    private void updateViewPosition() {  
        // Window origin is the finger's screen position minus its offset inside the close button;
        // a finger at (300, 500) with offset (20, 30) puts the window at (280, 470).
        mParams.x = (int) (xInScreen - xInView);  
        mParams.y = (int) (yInScreen - yInView);  
        windowManager.updateViewLayout(this, mParams);
    }
    
    /** 
     * 打开小悬浮窗，同时关闭大悬浮窗。 
     */  
    private void openSmallWindow() {  
        MooWindowManager.removeBigWindow(getContext());  
        // Passes the current window position so the small window appears where the big one was.
        MooWindowManager.createSmallWindow(getContext(),mParams.x, mParams.y);  
    }
    
    /** 
     * 用于获取状态栏的高度。 
     * 
     * @return 返回状态栏高度的像素值。 
     */  
    private int getStatusBarHeight() {  
        // The height is cached in a static field, with 0 meaning not yet known; if the lookup
        // fails it stays 0, is retried on each call, and y values are left unadjusted.
        if (statusBarHeight == 0) {  
            try {  
                // Reads the platform's internal status_bar_height dimension id by reflection, then
                // resolves it to pixels through this view's resources.
                Class<?> c = Class.forName("com.android.internal.R$dimen");  
                Object o = c.newInstance();  
                Field field = c.getField("status_bar_height");  
                int x = (Integer) field.get(o);  
                statusBarHeight = getResources().getDimensionPixelSize(x);  
            } catch (Exception e) {  
                e.printStackTrace();  
            }  
        }  
        return statusBarHeight;  
    }

}
