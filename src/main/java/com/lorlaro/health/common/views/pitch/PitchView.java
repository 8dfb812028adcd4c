package com.lorlaro.health.common.views.pitch;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

/**
 * Pitch chart of a sung song. Time runs left to right at PX_PER_MS pixels per millisecond (the
 * speed the pitch screen scrolls at), pitch bottom to top, one row per semitone between the
 * lowest and highest note. The score's notes are bars from ts to te; the student's matching
 * pitches are dots at t. A red line marks "now": a third of the width from the left edge of what
 * is shown, so scrollTo(x, 0) with x = 0.4 * milliseconds puts that moment on it. Rows of natural
 * notes are labelled with the names passed to setCanvasData (C D E F G A B) in a column that does
 * not scroll.
 */
public class PitchView extends View {

    /**
     * Must equal the screen's scroll speed (itemSrcollenght).
     */
    private static final float PX_PER_MS = 0.4f;
    /**
     * Semitones within an octave that are natural notes, matching the seven names.
     */
    private static final int[] NATURAL = {0, 2, 4, 5, 7, 9, 11};

    private long mDuration;
    private List<String> mNoteNames;
    private List<MusicSystemJBean> mPhrases;
    private List<MusicPitchUserBean> mUserPitches;
    private int mMinNote;
    private int mMaxNote;

    private final Paint mGridPaint = new Paint();
    private final Paint mNotePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mUserPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mNowPaint = new Paint();
    private final Paint mLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLabelBgPaint = new Paint();
    private final RectF mRect = new RectF();
    private final float mDensity;

    public PitchView(Context context) {
        this(context, null);
    }

    public PitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = context.getResources().getDisplayMetrics().density;
        mGridPaint.setColor(Color.parseColor("#33FFFFFF"));
        mGridPaint.setStrokeWidth(1);
        mNotePaint.setColor(Color.parseColor("#446BEC"));
        mUserPaint.setColor(Color.parseColor("#3CBF6E"));
        mNowPaint.setColor(Color.parseColor("#FF4A4A"));
        mNowPaint.setStrokeWidth(2 * mDensity);
        mLabelPaint.setColor(Color.WHITE);
        mLabelPaint.setTextSize(12 * mDensity);
        mLabelBgPaint.setColor(Color.BLACK);
    }

    /**
     * duration in milliseconds; noteNames the seven natural note names from C; phrases the
     * score's notes by phrase; userPitches the student's pitches to show.
     */
    public void setCanvasData(long duration, List<String> noteNames, List<MusicSystemJBean> phrases,
                              List<MusicPitchUserBean> userPitches) {
        mDuration = duration;
        mNoteNames = noteNames;
        mPhrases = phrases;
        mUserPitches = userPitches;
        mMinNote = Integer.MAX_VALUE;
        mMaxNote = Integer.MIN_VALUE;
        if (phrases != null) {
            for (MusicSystemJBean phrase : phrases) {
                if (phrase.PList == null) {
                    continue;
                }
                for (MusicPitchSystemBean note : phrase.PList) {
                    mMinNote = Math.min(mMinNote, note.n);
                    mMaxNote = Math.max(mMaxNote, note.n);
                }
            }
        }
        if (userPitches != null) {
            for (MusicPitchUserBean pitch : userPitches) {
                mMinNote = Math.min(mMinNote, pitch.n);
                mMaxNote = Math.max(mMaxNote, pitch.n);
            }
        }
        if (mMinNote > mMaxNote) {
            // No notes at all: one octave from middle C.
            mMinNote = 60;
            mMaxNote = 71;
        }
        // One free row above and below.
        mMinNote -= 1;
        mMaxNote += 1;
        invalidate();
    }

    /**
     * Scroll distance from the first to the last moment of the song: duration * 0.4.
     */
    public float getTotalCanvasLength() {
        return mDuration * PX_PER_MS;
    }

    private float nowX() {
        return getWidth() / 3f;
    }

    private float rowHeight() {
        int rows = mMaxNote - mMinNote + 1;
        return rows <= 0 ? 0 : getHeight() / (float) rows;
    }

    private float noteCenterY(int n) {
        return getHeight() - (n - mMinNote + 0.5f) * rowHeight();
    }

    private float timeX(float ms) {
        return nowX() + ms * PX_PER_MS;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mNoteNames == null || getWidth() == 0) {
            return;
        }
        float scrollX = getScrollX();
        float left = scrollX;
        float right = scrollX + getWidth();
        float rowHeight = rowHeight();

        // Row lines under natural notes.
        for (int n = mMinNote; n <= mMaxNote; n++) {
            if (naturalIndex(n) >= 0) {
                float y = noteCenterY(n) + rowHeight / 2f;
                canvas.drawLine(left, y, right, y, mGridPaint);
            }
        }

        if (mPhrases != null) {
            float barHalf = Math.max(rowHeight * 0.35f, 2 * mDensity);
            for (MusicSystemJBean phrase : mPhrases) {
                if (phrase.PList == null) {
                    continue;
                }
                for (MusicPitchSystemBean note : phrase.PList) {
                    float x1 = timeX(note.ts);
                    float x2 = timeX(note.te);
                    if (x2 < left || x1 > right) {
                        continue;
                    }
                    float y = noteCenterY(note.n);
                    mRect.set(x1, y - barHalf, Math.max(x2, x1 + 2 * mDensity), y + barHalf);
                    canvas.drawRoundRect(mRect, barHalf, barHalf, mNotePaint);
                }
            }
        }

        if (mUserPitches != null) {
            float radius = Math.max(rowHeight * 0.25f, 2 * mDensity);
            for (MusicPitchUserBean pitch : mUserPitches) {
                float x = timeX(pitch.t);
                if (x < left || x > right) {
                    continue;
                }
                canvas.drawCircle(x, noteCenterY(pitch.n), radius, mUserPaint);
            }
        }

        canvas.drawLine(scrollX + nowX(), 0, scrollX + nowX(), getHeight(), mNowPaint);

        // The label column stays at the left edge whatever the scroll.
        float labelWidth = mLabelPaint.measureText("G#") + 8 * mDensity;
        canvas.drawRect(left, 0, left + labelWidth, getHeight(), mLabelBgPaint);
        float textOffset = -(mLabelPaint.ascent() + mLabelPaint.descent()) / 2f;
        for (int n = mMinNote; n <= mMaxNote; n++) {
            int index = naturalIndex(n);
            if (index >= 0 && index < mNoteNames.size()) {
                canvas.drawText(mNoteNames.get(index), left + 4 * mDensity, noteCenterY(n) + textOffset, mLabelPaint);
            }
        }
    }

    /**
     * Position of n's name among the seven natural notes, -1 for a sharp.
     */
    private static int naturalIndex(int n) {
        int semitone = ((n % 12) + 12) % 12;
        for (int i = 0; i < NATURAL.length; i++) {
            if (NATURAL[i] == semitone) {
                return i;
            }
        }
        return -1;
    }
}
