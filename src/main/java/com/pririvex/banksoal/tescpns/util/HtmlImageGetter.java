package com.pririvex.banksoal.tescpns.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.os.AsyncTask;
import android.text.Html;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Loads each {@code <img src>} of the HTML in the background and redraws the TextView once the
 * picture has come.
 */
public class HtmlImageGetter implements Html.ImageGetter {
    private final Context context;
    private final TextView textView;

    public HtmlImageGetter(Context context, TextView textView) {
        this.context = context;
        this.textView = textView;
    }

    @Override
    public Drawable getDrawable(String source) {
        // empty until the picture has come, then level 1 shows it
        LevelListDrawable drawable = new LevelListDrawable();
        // Each source starts its own task. The drawable returned has no size until the bitmap
        // arrives, so the text first lays out without the picture.
        new ImageLoadTask(drawable).execute(source);
        return drawable;
    }

    private class ImageLoadTask extends AsyncTask<String, Void, Bitmap> {
        private final LevelListDrawable drawable;

        ImageLoadTask(LevelListDrawable drawable) {
            this.drawable = drawable;
        }

        @Override
        protected Bitmap doInBackground(String... params) {
            try {
                // Runs on a background thread. A failed fetch returns null, and the placeholder
                // then stays empty.
                InputStream inputStream = new URL(params[0]).openStream();
                Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                inputStream.close();
                return bitmap;
            } catch (IOException e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // Null means the fetch failed or the data did not decode as an image. The text is then
            // left as it is.
            if (bitmap != null) {
                drawable.addLevel(1, 1, new BitmapDrawable(context.getResources(), bitmap));
                // The bounds are the bitmap's own pixel size, without scaling.
                drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
                drawable.setLevel(1);
                // setting the same text again lays it out with the picture's size
                textView.setText(textView.getText());
            }
        }
    }
}
