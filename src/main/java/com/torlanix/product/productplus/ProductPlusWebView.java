/*
 * Web view that reports user interaction to a FadeHandler: message 1 fades the zoom buttons in and
 * message 0 schedules their fade out. Scrolls and double taps send 1 and then 0, so the buttons
 * appear and fade out later. Scale begin and each scale step send 1, and scale end sends 0.
 * Touches reach a GestureDetector before the normal WebView handling. setMyHandler must be called
 * before any scroll or gesture arrives, because handler is used without a null check.
 */
package com.torlanix.product.productplus;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.webkit.WebView;

public class ProductPlusWebView extends WebView {
    
    public TorlanixWebActivity.FadeHandler handler;
    
    public ScaleListener scaleListener;
    
    public GestureDetector gestureDetector = new GestureDetector(getContext(), new GestureListener());

    public ProductPlusWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        
        // Both messages are handled in order on the handler's looper, so 0 immediately follows 1
        // and the buttons stay visible until its delayed fade.
        handler.sendEmptyMessage(1);
        handler.sendEmptyMessage(0);

        computeVerticalScrollOffset();
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        // The detector's result is ignored, so WebView scrolling and zooming still get every
        // event.
        return super.onTouchEvent(event);
    }
    
    public void setMyHandler(TorlanixWebActivity.FadeHandler handler) {
        this.handler = handler;
        // Sending 0 on attach shows the buttons at full alpha and fades them out after the delay.
        handler.sendEmptyMessage(0);
    }
    
    public void setOnGestureListener(ScaleListener scaleListener) {
        this.scaleListener = scaleListener;
    }
    

    public class GestureListener extends GestureDetector.SimpleOnGestureListener implements ScaleGestureDetector.OnScaleGestureListener {
        
        @Override
        public boolean onDoubleTapEvent(MotionEvent e) {
            handler.sendEmptyMessage(1);
            handler.sendEmptyMessage(0);
            return super.onDoubleTapEvent(e);
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            handler.sendEmptyMessage(1);
            if (scaleListener != null) {
                scaleListener.onScale(detector);
            }
            
            // Returning true makes the detector treat this step as handled and keep tracking the
            // gesture.
            return true;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            handler.sendEmptyMessage(1);
            if (scaleListener != null) {
                scaleListener.onScaleBegin(detector);
            }
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            // The end of a pinch schedules the fade out that the 1 messages above had interrupted.
            handler.sendEmptyMessage(0);
            if (scaleListener != null) {
                scaleListener.onScaleEnd(detector);
            }
        }
    }

    /**
     *  Implement this interface into activity
     */
    public interface ScaleListener {
        void onScale(ScaleGestureDetector detector);
        void onScaleBegin(ScaleGestureDetector detector);
        void onScaleEnd(ScaleGestureDetector detector);
    }

}
