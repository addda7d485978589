package com.tallanex.shbhhr.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.ByteArrayOutputStream;

/**
 * 功能：拍照预览
 * Shows the preview of the camera facing cameraPosition while the surface exists, and hands the
 * JPEG of a taken picture with the picture size to onCameraStopped (the camera is released first).
 * With no camera (or one that cannot be opened) the view stays blank and takePicture hands over a
 * plain grey JPEG of the view's size instead.
 */
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {
    /**
     * 0：前置摄像头，1：后置摄像头
     */
    public int cameraPosition = 1;
    private Camera mCamera;
    private OnCameraStatusListener mListener;

    public interface OnCameraStatusListener {
        void onCameraStopped(byte[] data, int cameraWidth, int cameraHeight);

        void onAutoFocus(boolean success);
    }

    public CameraPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    public void setOnCameraStatusListener(OnCameraStatusListener listener) {
        mListener = listener;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        openCamera();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        releaseCamera();
    }

    /**
     * 功能：切换前后摄像头（只有一个摄像头时不变）
     */
    public void changeCameraFacing() {
        if (Camera.getNumberOfCameras() < 2) {
            return;
        }
        releaseCamera();
        cameraPosition = 1 - cameraPosition;
        openCamera();
    }

    /**
     * 功能：拍照，结果交给 onCameraStopped
     */
    public void takePicture() {
        if (mCamera == null) {
            int width = getWidth() > 0 ? getWidth() : 480;
            int height = getHeight() > 0 ? getHeight() : 640;
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
            bitmap.eraseColor(Color.GRAY);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            bitmap.recycle();
            mListener.onCameraStopped(out.toByteArray(), width, height);
            return;
        }
        mCamera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera camera) {
                Camera.Size size = camera.getParameters().getPictureSize();
                releaseCamera();
                mListener.onCameraStopped(data, size.width, size.height);
            }
        });
    }

    /**
     * 功能：对焦，结果交给 onAutoFocus（没有摄像头时不做事）
     */
    public void autoFocus() {
        if (mCamera == null) {
            return;
        }
        mCamera.autoFocus(new Camera.AutoFocusCallback() {
            @Override
            public void onAutoFocus(boolean success, Camera camera) {
                mListener.onAutoFocus(success);
            }
        });
    }

    /**
     * Opens the camera facing cameraPosition and starts its preview on this surface; leaves
     * mCamera null if there is none or it cannot be opened.
     */
    private void openCamera() {
        int facing = cameraPosition == 0 ? Camera.CameraInfo.CAMERA_FACING_FRONT
                : Camera.CameraInfo.CAMERA_FACING_BACK;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                try {
                    mCamera = Camera.open(i);
                    mCamera.setDisplayOrientation(90);
                    mCamera.setPreviewDisplay(getHolder());
                    mCamera.startPreview();
                } catch (Exception e) {
                    // Busy, not permitted (RuntimeException) or no surface (IOException).
                    releaseCamera();
                }
                return;
            }
        }
    }

    private void releaseCamera() {
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }
}
