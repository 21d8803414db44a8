package com.Florastudio.ganechobi.ui.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import app.ui.cover.CropBackClickListener;
import app.ui.cover.CropToolbarListener;
import app.ui.cover.CropViewListener;
import app.util.FileUtils;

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
    try (InputStream in = getContentResolver().openInputStream(getIntent().getData())) {
      cropImageView.setImageBitmap(BitmapFactory.decodeStream(in));
    } catch (IOException e) {
      throw new RuntimeException(e);
    }
  }

  /** Writes the cropped image to a file in the cache and finishes with its Uri. */
  public void onCropComplete(Bitmap cropped) {
    File file = new File(getCacheDir(), "crop-" + FileUtils.INSTANCE.getCurrentTimestamp() + ".png");
    try (FileOutputStream out = new FileOutputStream(file)) {
      cropped.compress(Bitmap.CompressFormat.PNG, 100, out);
    } catch (IOException e) {
      throw new RuntimeException(e);
    }
    setResult(RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    finish();
  }
}
