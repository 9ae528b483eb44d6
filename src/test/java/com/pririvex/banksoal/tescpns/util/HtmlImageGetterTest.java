/*
 * Checks that HtmlImageGetter fetches the picture of an img tag over HTTP and puts it into the
 * TextView's image span. A local HttpServer serves a 20 by 10 PNG made in memory. The test renders
 * HTML pointing at it, waits until the span's drawable reaches level 1, then checks that its
 * bounds match the picture.
 */
package com.pririvex.banksoal.tescpns.util;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.TextView;

import com.pririvex.banksoal.tescpns.TestSupport;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class HtmlImageGetterTest {

    @Test
    public void pictureOfTheHtmlIsFetchedAndShown() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 20 by 10 picture gives known bounds to check at the end.
        Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // Port 0 picks a free loopback port; backlog 0 leaves the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/soal.png", exchange -> {
            // The length header is the exact byte count of the PNG.
            exchange.sendResponseHeaders(200, png.size());
            exchange.getResponseBody().write(png.toByteArray());
            exchange.close();
        });
        server.start();
        try {
            TextView question = new TextView(RuntimeEnvironment.getApplication());
            String html = "Gambar: <img src=\"http://127.0.0.1:" + server.getAddress().getPort() + "/soal.png\">";
            question.setText(Html.fromHtml(html, new HtmlImageGetter(question.getContext(), question), null));
            Drawable picture = ((Spanned) question.getText()).getSpans(0, question.length(), ImageSpan.class)[0].getDrawable();
            // Waits for level 1, which marks the fetched picture as in place.
            TestSupport.idleUntil(() -> picture.getLevel() == 1);
            assertEquals(20, picture.getBounds().width());
            assertEquals(10, picture.getBounds().height());
        } finally {
            // Stops the server at once, even when an assertion fails.
            server.stop(0);
        }
    }
}
