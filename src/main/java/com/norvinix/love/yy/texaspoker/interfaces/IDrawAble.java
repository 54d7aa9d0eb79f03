/*
 * Contract for objects that paint themselves onto a Canvas with a caller's Paint.
 */
package com.norvinix.love.yy.texaspoker.interfaces;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * 可绘制的接口
 */
public interface IDrawAble {

    public void drawMe(Canvas canvas, Paint paint);
}
