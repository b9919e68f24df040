package com.gartafen.beaucation;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Downloads the picture at the given address off the main thread, then shows it in the
 * ImageView. A failed download is logged and leaves the view as it was.
 */
public class LoadPhoto extends AsyncTask<String, Void, Bitmap> {
    private static final String TAG = "LoadPhoto";
    ImageView imageView;

    public LoadPhoto(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    protected Bitmap doInBackground(String... urls) {
        try (InputStream in = new URL(urls[0]).openStream()) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) {
                Log.e(TAG, "not a picture: " + urls[0]);
            }
            return bitmap;
        } catch (IOException e) {
            Log.e(TAG, "download failed: " + urls[0], e);
            return null;
        }
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
    }
}
