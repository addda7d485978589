/*
 * Runs a camera screen that captures one photo, saves it as a JPEG and returns the saved file's
 * path to the caller. Taps on the preview trigger autofocus, and a click sound plays after each
 * focus when the ringer is in normal mode. The CameraPreview calls back into onCameraStopped with
 * the captured bytes. The bytes are decoded at reduced size and passed to ImageUtil.changeRoate,
 * the bitmap is written under PATH and registered in the MediaStore. The row's file path is put in
 * the "path" extra of the result intent and the activity finishes.
 */
package com.tallanex.shbhhr.activity;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore.Images;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;

import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;
import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.app.InitApplication;
import com.tallanex.shbhhr.utils.AppToast;
import com.tallanex.shbhhr.utils.FileManager;
import com.tallanex.shbhhr.utils.ImageUtil;
import com.tallanex.shbhhr.widget.CameraPreview;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class CameraActivity extends BaseActivity implements CameraPreview.OnCameraStatusListener {
    private static final long VIBRATE_DURATION = 200L;
    /**
     * MediaStore table of external images; insertImage adds one row here for every file it
     * handles.
     */
    public static final Uri IMAGE_URI = Images.Media.EXTERNAL_CONTENT_URI;

    CameraPreview mCameraPreview;
    private Context mContext = this;

    /**
     * When the beep has finished playing, rewind to queue up another one.
     */
    private final OnCompletionListener beepListener = new OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            mediaPlayer.seekTo(0);
        }
    };
    private MediaPlayer mediaPlayer;
    /**
     * Set in onResume; true only while the ringer mode is normal, and it gates both creating and
     * starting the beep player.
     */
    private boolean playBeep;

    public void onBackClicked(View view) {
        finish();
    }

    public void onChangeCameraClicked(View view) {
        mCameraPreview.changeCameraFacing();
    }

    /**
     * The button is disabled so a second tap cannot start another capture; it is never re-enabled
     * because onCameraStopped always finishes the activity.
     */
    public void onTakePhotoClicked(View view) {
        mCameraPreview.takePicture();
        view.setEnabled(false);
    }
    /**
     * Bound to taps on the preview; any exception from autofocus becomes a "retake" toast, while a
     * completed focus reaches onAutoFocus and beeps.
     */
    public void surfaceView() {
        try {
            mCameraPreview.autoFocus();
        } catch (Exception e) {
            AppToast.showShortText(this, "对焦失败，请重拍！");
        }
    }

    /**
     * Static and written in onCreate; saveCameraMix reads it as the target directory, so it must
     * be set before a capture completes.
     */
    public static String PATH;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_camera);
        ButterKnife.bind(this);
        InitApplication.getInstance().addActivity(this);
        PATH = FileManager.getImageCacheDirPath(this);
        mCameraPreview.setOnCameraStatusListener(this);
    }

    /**
     * Writes the bitmap as a quality-100 JPEG and then registers it in the MediaStore, returning
     * the new row's URI or null on an I/O failure. The DATA column is built by string
     * concatenation of directory and filename, while the file is opened with File(directory,
     * filename); both name the same file only when directory ends with a separator.
     */
    private Uri insertImage(ContentResolver cr, String name,
            long dateTaken, String directory, String filename, Bitmap source, byte[] jpegData) {
        String filePath = directory + filename;
        OutputStream outputStream = null;
        try {
            // With no bitmap, the raw bytes are decoded at inSampleSize 6, about one sixth of each
            // side, so a 3000-pixel-wide frame comes out near 500 wide.
            if (source == null && jpegData != null) {
                Options options = new Options();
                options.inSampleSize = 6;
                options.inDither = false;
                options.inPurgeable = true;
                options.inInputShareable = true;
                options.inTempStorage = new byte[32 * 1024];
                options.inPreferredConfig = Config.RGB_565;
                source = BitmapFactory.decodeByteArray(jpegData, 0, jpegData.length, options);
                source = ImageUtil.changeRoate(source, mCameraPreview.cameraPosition == 0);
            }
            File file =new File(directory);
            if (!file.exists()) {
                file.mkdirs();
            }

            file = new File(directory, filename);
            // An existing file is left untouched, but still registered below
            if (file.createNewFile()) {
                outputStream = new FileOutputStream(file);
                // The bitmap is recycled right after compressing, so the caller's reference is
                // unusable afterwards.
                if (source != null) {
                    source.compress(CompressFormat.JPEG, 100, outputStream);
                    if (source != null) {
                        source.recycle();
                    }
                }
            }
        } catch (FileNotFoundException ex) {
            ex.printStackTrace();
            MobclickAgent.reportError(mContext, ex);
            return null;
        } catch (IOException ex) {
            MobclickAgent.reportError(mContext, ex);
            ex.printStackTrace();
            return null;
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (Throwable ignored) {
                }
            }
        }

        ContentValues values = new ContentValues(7);
        values.put(Images.Media.TITLE, name);
        values.put(Images.Media.DISPLAY_NAME, filename);
        values.put(Images.Media.DATE_TAKEN, Long.valueOf(dateTaken));
        values.put(Images.Media.MIME_TYPE, "image/jpeg");
        values.put(Images.Media.DATA, filePath);

        return cr.insert(IMAGE_URI, values);
    }

    /**
     * Names the file from the current time with second precision plus ".jpg". Two captures within
     * the same second get the same name, so createNewFile fails, the second bitmap is not written,
     * yet a row is still inserted.
     */
    private Uri saveCameraMix(Bitmap bitmap) {
        long dateTaken = System.currentTimeMillis();
        CharSequence dateFormat = DateFormat.format("yyyy-MM-dd kk.mm.ss", dateTaken);
        String filename = dateFormat.toString() + ".jpg";

        String directory = PATH;

        final ContentResolver cr = getContentResolver();
        return insertImage(cr, filename, dateTaken,
                directory, filename, bitmap, null);
    }

    /**
     * onResume calls this on every resume, but the null check builds the player only once; it
     * stays null if beeps are off or loading failed.
     */
    private void initBeepSound() {
        if (playBeep && mediaPlayer == null) {
            // Play on the music stream.
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnCompletionListener(beepListener);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            setMediaResorce();
        }
    }

    /**
     * Loads the system camera click sound. On any failure the player is released and nulled, so
     * playBeepSound does nothing and the next resume tries again.
     */
    private void setMediaResorce() {
        try {
            mediaPlayer.reset();
            String uString = "file:///system/media/audio/ui/camera_click.ogg";
            Uri u = Uri.parse(uString);
            mediaPlayer.setDataSource(this, u);
            mediaPlayer.prepare();
        } catch (Exception e) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    private void playBeepSound() {
        if (playBeep && mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    /**
     * A null capture finishes without setting a result. Otherwise the decode size is capped by the
     * long side: 1920x1080 gives 1920/480 = 4 in landscape, and 1080x1920 gives 1920/640 = 3 in
     * portrait. Smaller frames keep sampleSize 1.
     */
    @Override public void onCameraStopped(byte[] data, int cameraWidth, int cameraHeight) {
        if (data == null) {
            finish();
            return;
        }
        Log.e("onCameraStopped", "==onCameraStopped==");
        String cameraPath = null;
        try {
            Uri saveCameraPic = null;
            Bitmap bitmap = null;
            int sampleSize = 1;
            Options options = new Options();
            options.inDither = false;
            options.inPurgeable = true;
            options.inInputShareable = true;
            options.inTempStorage = new byte[100 * 1024];
            options.inPreferredConfig = Config.RGB_565;
            if (cameraWidth >= cameraHeight) {
                final float srcWidth = 480;

                if (cameraWidth > srcWidth) {
                    sampleSize = (int) (cameraWidth / srcWidth);
                }
            } else if (cameraWidth < cameraHeight) {
                final float srcHeight = 640;

                if (cameraHeight > srcHeight) {
                    sampleSize = (int) (cameraHeight / srcHeight);
                }
            }

            if (sampleSize <= 0) {
                sampleSize = 1;
            }
            options.inSampleSize = sampleSize;
            bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
            // cameraPosition 0 is passed as the flag to changeRoate, so the rotation depends on
            // which camera is active.
            bitmap = ImageUtil.changeRoate(bitmap, mCameraPreview.cameraPosition == 0);
            saveCameraPic = saveCameraMix(bitmap);
            cameraPath = ImageUtil.getPicPathFromUri(saveCameraPic, CameraActivity.this);
            if (bitmap != null) {
                bitmap.recycle();
            }
        } catch (Exception e) {
        }

        // The launching intent is reused as the result, with only the "path" extra added.
        Intent intent = getIntent();
        intent.putExtra("path", cameraPath);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Beeps whether or not focus succeeded.
     */
    @Override public void onAutoFocus(boolean success) {
        playBeepSound();
    }

    @Override
    protected void onResume() {
        super.onResume();
        playBeep = true;
        AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            playBeep = false;
        }
        initBeepSound();
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Releases the player and clears it so a later initBeepSound would build a fresh one.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
