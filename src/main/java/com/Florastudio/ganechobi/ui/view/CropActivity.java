/*
 * Crop screen started by CropCoverLambda with a cache file Uri as its data. onCreate wires the
 * toolbar's back button and menu to listeners and decodes that image into the CropImageView. The
 * crop view's completion listener is given this activity, and onCropComplete turns a cropped
 * bitmap into the result. writeToCache is also used by CropCoverLambda, so both sides exchange
 * files in the cache rather than bitmaps.
 */
package com.Florastudio.ganechobi.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import app.ui.cover.CropBackClickListener;
import app.ui.cover.CropToolbarListener;
import app.ui.cover.CropViewListener;

import com.Florastudio.ganechobi.R;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The crop screen: shows the image of the Intent's data Uri and finishes with the cropped image's
 * file Uri as the result.
 */
public final class CropActivity extends Activity {

  public CropImageView cropImageView;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_crop);
    Toolbar toolbar = findViewById(R.id.toolbar);
    toolbar.inflateMenu(R.menu.crop);
    toolbar.setNavigationOnClickListener(new CropBackClickListener(this));
    toolbar.setOnMenuItemClickListener(new CropToolbarListener(this));
    cropImageView = findViewById(R.id.crop_image_view);
    cropImageView.setOnCropCompleteListener(new CropViewListener(this));
    // try-with-resources closes the stream. An unreadable Uri fails the activity with a
    // RuntimeException rather than showing an empty crop view.
    try (InputStream in = getContentResolver().openInputStream(getIntent().getData())) {
      cropImageView.setImageBitmap(BitmapFactory.decodeStream(in));
    } catch (IOException e) {
      throw new RuntimeException(e);
    }
  }

  /** Writes the bitmap to a new PNG file in the app's cache and returns the file's Uri. */
  public static Uri writeToCache(Context context, Bitmap bitmap) {
    try {
      // createTempFile adds a unique part to the name, so repeated crops never overwrite each
      // other's files.
      File file = File.createTempFile("image", ".png", context.getCacheDir());
      try (FileOutputStream out = new FileOutputStream(file)) {
        // PNG is lossless, so the quality 100 has no effect. The stream is closed before the Uri
        // is returned, so the file is complete when it is read.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
      }
      return Uri.fromFile(file);
    } catch (IOException e) {
      throw new RuntimeException(e);
    }
  }

  /** Finishes with the cropped image's file Uri as the result. */
  public void onCropComplete(Bitmap cropped) {
    setResult(RESULT_OK, new Intent().setData(writeToCache(this, cropped)));
    finish();
  }
}
