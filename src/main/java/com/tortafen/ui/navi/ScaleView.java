/*
 * Draws a map scale bar across the full width of the view. The map distance covered by the view's
 * width comes from the engine, and a step of 25 m up to 500 km is chosen so that at least one step
 * fits. The bar is then drawn as alternating filled and outlined boxes, each labelled at its right
 * edge. Every draw schedules another one, so the bar follows zoom changes.
 */
package com.tortafen.ui.navi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.tortafen.navi.jni.EngineApi;

public class ScaleView extends View {

    public ScaleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    public ScaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ScaleView(Context context) {
        super(context);
        initView();
    }

    /**
     * Lets the view draw its own content.
     */
    private void initView() {
        setWillNotDraw(false);
    }

    /**
     * The fixed 500 is used in the layout editor, where the engine is not called.
     */
    @Override
    protected void dispatchDraw(Canvas c) {
        super.dispatchDraw(c);
        double  mapRange = 500;
        int     boxSize  = 5;
        if (!isInEditMode()) {
        	mapRange = EngineApi.MV_Scr2MapWidth(c.getWidth());
        }

        // Picks the largest step below the range. For example, a range of 750 m falls in the
        // under-1000 band, so each box stands for 500 m.
        if (mapRange < 50) { 
            boxSize = 25;        
        } else if (mapRange < 100) { 
            boxSize = 50;        
        } else if (mapRange < 200) { 
            boxSize = 100;        
        } else if (mapRange < 500) { 
            boxSize = 200;    
        } else if (mapRange < 1000) { 
            boxSize = 500;    
        } else if (mapRange < 2000) { 
            boxSize = 1000;
        } else if (mapRange < 5000) { 
            boxSize = 2000;  
        } else if (mapRange < 10000) { 
            boxSize = 5000;        
        } else if (mapRange < 20000) { 
            boxSize = 10000;        
        } else  if (mapRange < 50000 ){ 
            boxSize = 20000;        
        }else if (mapRange < 100000) { 
            boxSize = 50000;        
        } else if (mapRange < 200000) { 
            boxSize = 100000;        
        } else if (mapRange < 500000) { 
            boxSize = 200000;        
        } else if (mapRange >= 500000) {
            boxSize = 500000;			
        }
        Paint mPaint = new Paint();

        mPaint.setColor(Color.BLACK);
        mPaint.setStrokeWidth(2);

        // Box width in pixels is the view width divided by the number of steps in the range: 1000
        // px over 750 m with 500 m steps gives 666.7 px.
        float boxW=c.getWidth()/(float)(mapRange / (float)boxSize);
        // Labels use the top half of the view, with text size equal to that half, and boxes fill
        // the bottom half.
        int HP= c.getHeight()/2;
        int boxH= c.getHeight()/2;
        mPaint.setTextAlign(Paint.Align.RIGHT);
        mPaint.setTextSize(HP);

        RectF mAuxRectA = new RectF();
        int integer = 1;
        boolean flag = true;
        // i is the right edge of the current box. With the example above, one filled 500 m box
        // spans 0 to 666.7, then i becomes 1333.3 and the loop ends.
        float i = boxW;
        while (i < c.getWidth()) {
            mPaint.setStyle(Paint.Style.FILL);

            if (boxSize < 1000) {
                c.drawText(""+boxSize*integer + "m", i, HP-2, mPaint);
            } else {
                // Integer division: a 2000 m step is labelled 2km, 4km and so on.
                c.drawText(""+ (boxSize/1000)*integer + "km", i, HP-2, mPaint);
            }
            mAuxRectA.left   = i - boxW;
            mAuxRectA.top    = HP;
            mAuxRectA.bottom = HP+boxH;
            mAuxRectA.right  = i;
            if (flag) {
                mPaint.setStyle(Paint.Style.FILL);
                c.drawRect(mAuxRectA, mPaint);
            }
            mPaint.setStyle(Paint.Style.STROKE);
            c.drawRect(mAuxRectA, mPaint);
            
            flag = !flag;
            i += boxW;
            // Last box is clipped at the view's right edge.
            if(i>c.getWidth()){
                mAuxRectA.left   = i - boxW;
                mAuxRectA.top    = HP;
                mAuxRectA.bottom = HP + boxH;
                mAuxRectA.right  = c.getWidth();
                if (flag) {
                    mPaint.setStyle(Paint.Style.FILL);
                    c.drawRect(mAuxRectA, mPaint);
                }
                mPaint.setStyle(Paint.Style.STROKE);
                c.drawRect(mAuxRectA, mPaint);
                flag = !flag;
            }
            integer++;
        }

    }

    /**
     * invalidate after each draw keeps the view redrawing continuously, so the scale is recomputed
     * from the engine every frame.
     */
    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        invalidate();
    }

}
