/*
 * Shares state with PaintActivity through static fields. The current Path and Paint live there;
 * the stroke lists and brush settings live here, so they outlive this view and are shared by every
 * instance. A touch-down registers the active path once, with the colour and size current at that
 * moment, and move events extend it. onDraw replays every registered path with its own colour and
 * width on the one shared Paint.
 */
package com.pririrex.notepad.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.pririrex.notepad.activities.PaintActivity;

import java.util.ArrayList;

/**
 * The drawing surface of PaintActivity. A finger draws into PaintActivity.mPath; each path is kept
 * with the brush colour and pencil size it was started with, so earlier strokes keep theirs when
 * PaintActivity starts a new path for another colour or size.
 */
public class PaintPad extends View {

    public static int mCurrentBrushColor = Color.BLACK;
    public static float mPencilSize = PaintActivity.minPencilSize;
    /**
     * Parallel lists: index i of each describes one path, so they must be added to and cleared
     * together.
     */
    public static final ArrayList<Path> mPathList = new ArrayList<>();
    public static final ArrayList<Integer> mColorList = new ArrayList<>();
    public static final ArrayList<Float> mSizeList = new ArrayList<>();

    public PaintPad(Context context, AttributeSet attrs) {
        super(context, attrs);
        Paint pencil = PaintActivity.mPencil;
        pencil.setAntiAlias(true);
        pencil.setStyle(Paint.Style.STROKE);
        pencil.setStrokeJoin(Paint.Join.ROUND);
        pencil.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                Path path = PaintActivity.mPath;
                // The identity check stops a path from being added twice. Strokes drawn into one
                // path share one entry, and a new entry appears only after PaintActivity swaps
                // mPath.
                if (mPathList.isEmpty() || mPathList.get(mPathList.size() - 1) != path) {
                    mPathList.add(path);
                    // Colour and size are copied here, so later changes to the statics affect only
                    // the next path.
                    mColorList.add(mCurrentBrushColor);
                    mSizeList.add(mPencilSize);
                }
                path.moveTo(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                PaintActivity.mPath.lineTo(x, y);
                break;
            // Other actions, including ACTION_UP, are not consumed and cause no redraw.
            default:
                return false;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint pencil = PaintActivity.mPencil;
        for (int i = 0; i < mPathList.size(); i++) {
            // The shared Paint is reset before each path because every path is drawn with that one
            // object.
            pencil.setColor(mColorList.get(i));
            pencil.setStrokeWidth(mSizeList.get(i));
            canvas.drawPath(mPathList.get(i), pencil);
        }
    }
}
