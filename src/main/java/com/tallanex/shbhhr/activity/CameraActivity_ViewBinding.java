/*
 * Binds CameraActivity's layout for ButterKnife. It looks up the preview and three buttons, stores
 * the preview in mCameraPreview and attaches debouncing click listeners that forward to the
 * activity's handlers. unbind clears the field and every listener, and a second call throws.
 */
package com.tallanex.shbhhr.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.widget.CameraPreview;

public class CameraActivity_ViewBinding implements Unbinder {
  private CameraActivity target;

  private View cameraSurfaceView;
  private View backView;
  private View changeCameraView;
  private View takePictureView;

  /**
   * Uses the window's decor view as the lookup root, so setContentView must run first, as onCreate
   * does before ButterKnife.bind.
   */
  public CameraActivity_ViewBinding(CameraActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CameraActivity_ViewBinding(final CameraActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent; the description string is used in that error
    // message.
    view = Utils.findRequiredView(source, R.id.camera_surfaceView, "field 'mCameraPreview' and method 'surfaceView'");
    target.mCameraPreview = Utils.castView(view, R.id.camera_surfaceView, "field 'mCameraPreview'", CameraPreview.class);
    cameraSurfaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.surfaceView();
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onBackClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_camera, "method 'onChangeCameraClicked'");
    changeCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeCameraClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.take_pictureIv, "method 'onTakePhotoClicked'");
    takePictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTakePhotoClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CameraActivity target = this.target;
    // The target is cleared first, so any later unbind call fails here instead of touching
    // released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCameraPreview = null;

    cameraSurfaceView.setOnClickListener(null);
    cameraSurfaceView = null;
    backView.setOnClickListener(null);
    backView = null;
    changeCameraView.setOnClickListener(null);
    changeCameraView = null;
    takePictureView.setOnClickListener(null);
    takePictureView = null;
  }
}
