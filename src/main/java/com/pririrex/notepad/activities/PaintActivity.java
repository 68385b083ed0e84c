/*
 * Drawing screen that saves the picture as an image note. Each colour button's foreground tint
 * becomes the pencil colour. The colour is written to the static Paint, to PaintPad's static brush
 * colour and to the pencil button's tint. The pencil button steps PaintPad's static size, and
 * clear empties PaintPad's static path, colour and size lists. Save copies the pad container's
 * drawing cache to a JPEG in the app's pictures directory, stores an image note for the page id
 * from the intent, and returns the path and time.
 */
package com.pririrex.notepad.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.pririrex.notepad.R;
import com.pririrex.notepad.constant.Constant;
import com.pririrex.notepad.database.NoteDatabase;
import com.pririrex.notepad.databinding.ActivityPaintBinding;
import com.pririrex.notepad.models.Note;
import com.pririrex.notepad.widgets.PaintPad;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class PaintActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * These are static, so the pencil and the current path keep their values in other instances of
     * this activity within the same process.
     */
    public static Paint mPencil = new Paint();
    public static Path mPath = new Path();
    public static final float minPencilSize = 5f;
    public static final float maxPencilSize = 30f;
    private ActivityPaintBinding binding;
    /**
     * Set from the intent's page id extra, and -1 when the extra is missing. The value is stored
     * as the new note's page.
     */
    private int pageNumber = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPaintBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        TextView[] colorBtnArray = {binding.paintColorGreenBtn, binding.paintColorBlueBtn,
                binding.paintColorYellowBtn, binding.paintColorRedBtn, binding.paintColorPurpleBtn,
                binding.paintColorGreyBtn, binding.paintColorBlackBtn};

        binding.paintPencilBtn.setOnClickListener(this);
        binding.paintClearBtn.setOnClickListener(this);
        binding.paintSaveBtn.setOnClickListener(this);

        for (TextView colorBtn : colorBtnArray) {
            colorBtn.setOnClickListener(this);
        }

        Intent intent = getIntent();
        pageNumber = intent.getIntExtra(Constant.INTENT_NAME_PAGE_ID, -1);
    }

    /**
     * Tints the pencil button with the chosen colour, so the button shows which colour is active.
     */
    private void setPencilColor(TextView color) {
        ColorStateList csl = color.getForegroundTintList();
        binding.paintPencilBtn.setColorFilter(csl.getDefaultColor());
    }

    /**
     * This overloads Context.getColor rather than overriding it, because it takes a TextView.
     */
    private int getColor(TextView color) {
        ColorStateList csl = color.getForegroundTintList();
        return csl.getDefaultColor();
    }

    public void currentColor(int color) {
        PaintPad.mCurrentBrushColor = color;
        // A new Path is started so later strokes are not added to the path drawn in the previous
        // colour.
        mPath = new Path();
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.paint_color_green_btn:
                setPencilColor(binding.paintColorGreenBtn);
                mPencil.setColor(getColor(binding.paintColorGreenBtn));
                currentColor(mPencil.getColor());
                break;

            case R.id.paint_color_blue_btn:
                setPencilColor(binding.paintColorBlueBtn);
                mPencil.setColor(getColor(binding.paintColorBlueBtn));
                currentColor(mPencil.getColor());
                break;

            case R.id.paint_color_yellow_btn:
                setPencilColor(binding.paintColorYellowBtn);
                mPencil.setColor(getColor(binding.paintColorYellowBtn));
                currentColor(mPencil.getColor());
                break;

            case R.id.paint_color_red_btn:
                setPencilColor(binding.paintColorRedBtn);
                mPencil.setColor(getColor(binding.paintColorRedBtn));
                currentColor(mPencil.getColor());
                break;

            case R.id.paint_color_purple_btn:
                setPencilColor(binding.paintColorPurpleBtn);
                mPencil.setColor(getColor(binding.paintColorPurpleBtn));
                currentColor(mPencil.getColor());
                break;

            case R.id.paint_color_grey_btn:
                setPencilColor(binding.paintColorGreyBtn);
                mPencil.setColor(getColor(binding.paintColorGreyBtn));
                currentColor(mPencil.getColor());
                break;

            case R.id.paint_color_black_btn:
                setPencilColor(binding.paintColorBlackBtn);
                mPencil.setColor(getColor(binding.paintColorBlackBtn));
                currentColor(mPencil.getColor());
                break;

            case R.id.paint_pencil_btn:
                // Sizes step by 5 and wrap at the 30 limit. For example, 25 becomes 30, and the
                // next press turns 30 back into 5.
                if (PaintPad.mPencilSize < maxPencilSize) {
                    PaintPad.mPencilSize = PaintPad.mPencilSize + minPencilSize;
                } else {
                    PaintPad.mPencilSize = minPencilSize;
                }
                mPath = new Path();
                // The size is shown as a multiple of 5. For example, 30 / 5 gives "6.0", and
                // substring(0, 1) keeps "6", so the message reads "6X". Within 5 to 30 the ratio
                // is a single digit.
                String size = Float.toString(PaintPad.mPencilSize / minPencilSize);
                Toast.makeText(PaintActivity.this, size.substring(0, 1) + "X", Toast.LENGTH_SHORT).show();
                break;

            case R.id.paint_clear_btn:
                // All three PaintPad lists are emptied together, and the current path is reset.
                PaintPad.mPathList.clear();
                PaintPad.mColorList.clear();
                PaintPad.mSizeList.clear();
                mPath.reset();
                // The pad is the container's child and redraws only when invalidated itself.
                binding.paintPad.getChildAt(0).invalidate();
                break;

            case R.id.paint_save_btn:
                captureScreen();
                break;
        }
    }

    private void captureScreen() {

        NoteDatabase mNoteDatabase = new NoteDatabase(this);
        String time = Long.toString(new Date().getTime());
        // The drawing cache must be on while the bitmap is created from it. It is switched off
        // again right after the copy is made.
        binding.paintPad.setDrawingCacheEnabled(true);

        Bitmap bitmap = Bitmap.createBitmap(binding.paintPad.getDrawingCache());
        binding.paintPad.setDrawingCacheEnabled(false);

        try {
            @SuppressLint("SimpleDateFormat") String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
            // The file name comes from the second-resolution date and time, while the note key in
            // time has millisecond resolution.
            String imageFileName = "JPEG_" + timeStamp + ".jpg";

            String imageNotePath = getExternalFilesDir(Environment.DIRECTORY_PICTURES).toString() + File.separator + imageFileName;

            FileOutputStream out = new FileOutputStream(imageNotePath);
            // JPEG quality 100 is the highest the compressor accepts. The stream is flushed and
            // closed before the path is stored in the note.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();

            // The image view type makes PageActivity delete the file too when the note's page is
            // removed.
            Note imageNote = new Note(imageNotePath, time, Constant.INDICATOR_TYPE_DEFAULT,
                    Constant.VIEW_TYPE_IMAGE, pageNumber);

            boolean isInserted = mNoteDatabase.addData(imageNote);

            // If the insert returns false, no message is shown and the activity stays open, with
            // the image file already written.
            if (isInserted) {
                Toast.makeText(getApplicationContext(), R.string.saved, Toast.LENGTH_SHORT).show();
                Intent returnIntent = new Intent();
                returnIntent.putExtra(Constant.INTENT_NAME_NOTE, imageNotePath);
                returnIntent.putExtra(Constant.INTENT_NAME_TIME, time);
                setResult(RESULT_OK, returnIntent);
                finish();
            }
        } catch (IOException e) {
            // An IOException from writing the file shows the save-failed message, and no note is
            // added.
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), R.string.save_failed, Toast.LENGTH_SHORT).show();
        }
    }
}
