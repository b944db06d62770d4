/*
 * Shows a monthly report web page for the unit and time range passed in the launching intent, and
 * holds static helpers that turn views into bitmaps and save a bitmap as a JPEG. The helpers chain
 * as saveFile, which picks the folder through getDownloadPath and getDir, then savePhotoAlbum,
 * which writes the file and makes it visible to the gallery. captureView and getScreenshot each
 * produce one bitmap from a view, and newBitmap stacks several bitmaps into one tall image. On
 * Android 10 (Q) and later the file goes to app-specific storage and is copied into MediaStore; on
 * older versions it goes to shared storage and a media scan is requested.
 */
package com.taldedor.ri.routinginspection.activity;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import com.taldedor.ri.routinginspection.R;
import com.taldedor.ri.routinginspection.base.BaseActivity;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

public class MonthlyReportActivity extends BaseActivity
{

    /**
     * Set to this activity in initView.
     */
    private MonthlyReportActivity instance;
    @BindView(R.id.webView)
    WebView webView;
    private Bitmap bmp;
    /**
     * Read from the intent extras in initView and sent to the report page as URL parameters.
     */
    String unitId, startTime, endTime;

    @Override
    protected int getLayoutId()
    {
        // The layout must contain a view with id webView, because the generated binding looks it
        // up as required and fails without it.
        return R.layout.activity_privacy;
    }

    @Override
    protected void initData()
    {

    }

    @Override
    protected void initView()
    {
        // Lets drawing the WebView cover the whole document rather than only its on-screen part,
        // which matters when the view is drawn into a bitmap.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            WebView.enableSlowWholeDocumentDraw();
        }
        instance = this;
        initTitleBar("月度报告");
        unitId = getIntent().getStringExtra("unitId");
        startTime = getIntent().getStringExtra("startTime");
        endTime = getIntent().getStringExtra("endTime");
        // Transparent background, so the layout behind shows until the page paints.
        webView.setBackgroundColor(Color.parseColor("#00000000"));
        WebSettings webSettings = webView.getSettings();
        webView.setVerticalScrollbarOverlay(true);
        webSettings.setJavaScriptEnabled(true);
        // Each value is escaped with Uri.encode, so spaces or '&' in a time string cannot split
        // the query. The parameters sit after the '#', in the fragment, so the browser does not
        // send them to the server and only the page's own script reads them.
        webView.loadUrl("http://reports.example/xf-security/#/?startTime=" + Uri.encode(startTime) + "&endTime=" + Uri.encode(endTime) + "&unitId=" + Uri.encode(unitId));
        webView.setWebChromeClient(new WebChromeClient());

    }


    /**
     * The bitmap has the view's current laid-out size, so call it only after layout; a zero width
     * or height makes createBitmap throw. ARGB_8888 takes 4 bytes per pixel, so a 1080 x 1920 view
     * needs about 8.3 MB.
     */
    public static Bitmap captureView(View v) throws Throwable
    {
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bitmap);
        v.draw(c);
        return bitmap;
    }


    /**
     * Builds the view's drawing cache and returns a bitmap made from it.
     */
    private Bitmap getScreenshot(WebView webView)
    {
        webView.buildDrawingCache();
        return Bitmap.createBitmap(webView.getDrawingCache());
    }

    /**
     * Stacks the parts top to bottom into one bitmap that is as wide as the first part and as tall
     * as all parts together; any wider part is cut off on the right. An empty list throws at
     * get(0). For example, heights 800, 800 and 400 give a 2000-pixel-tall bitmap, with the parts
     * drawn at y = 0, 800 and 1600.
     */
    private Bitmap newBitmap(List<Bitmap> partBmpList)
    {
        int height = 0;
        for (Bitmap bitmap : partBmpList)
        {
            height += bitmap.getHeight();
        }
        Bitmap firstBitmap = partBmpList.get(0);

        Bitmap bigBitmap = Bitmap.createBitmap(firstBitmap.getWidth(), height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bigBitmap);
        // bottom is the y offset where the next part starts; it grows by each part's height.
        int bottom = firstBitmap.getHeight();

        canvas.drawBitmap(firstBitmap, 0, 0, null);

        for (int i = 1; i < partBmpList.size(); i++)
        {
            Bitmap bitmap = partBmpList.get(i);
            canvas.drawBitmap(bitmap, 0, bottom, null);
            bottom += bitmap.getHeight();
        }

        return bigBitmap;
    }


    /**
     * An empty filename is replaced by a 14-digit timestamp in yyyyMMddHHmmss form; a null
     * filename throws at equals. Any exception from savePhotoAlbum is printed and swallowed, so
     * the caller gets no sign that saving failed.
     */
    public static void saveFile(Bitmap bitmap, String filename, Activity activity) throws IOException
    {
        Calendar c = new GregorianCalendar();
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
        if (filename.equals(""))
        {
            filename = df.format(c.getTime());
        }
        // getDownloadPath ends with a separator, so the filename can be appended directly below.
        File dir = new File(getDownloadPath(activity));

        if (!dir.exists())
        {
            // mkdir creates only the last folder level; on Q and later, getDir has already created
            // the full path.
            dir.mkdir();
        }
        try
        {
            savePhotoAlbum(bitmap, new File(getDownloadPath(activity) + filename + ".jpg"), filename + ".jpg", activity);
        } catch (Exception e)
        {
            e.printStackTrace();
        }

    }


    /**
     * From Q on, returns the app-specific Media folder from getDir. Earlier versions get a qmxf
     * folder under the external storage root, and getDir is not called.
     */
    public static String getDownloadPath(Context context)
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
        {
            return getDir(context) + File.separator;
        } else
        {
            return Environment.getExternalStorageDirectory() + "/qmxf/";
        }
    }

    /**
     * Creates the folder with mkdirs if it is missing and returns the path with a trailing
     * separator. From Q on it is under the app's external files directory, which needs no storage
     * permission; before Q it is the DCIM/Camera folder in shared storage.
     */
    public static String getDir(Context context)
    {
        String dir;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
        {
            dir = context.getExternalFilesDir("") + File.separator + "Media" + File.separator;
        } else
        {
            dir = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator;
        }
        File file = new File(dir);
        if (!file.exists())
        {
            file.mkdirs();
        }
        return dir;
    }

    /**
     * Writes the bitmap as a JPEG at quality 100 to temp and then publishes it. If the write
     * fails, it returns before anything is published.
     */
    private static void savePhotoAlbum(Bitmap bmp, File temp, String fileName, Context context)
    {
        //如果保存图片为空，则无需保存
        if (bmp == null)
        {
            return;
        }

        try
        {
            FileOutputStream fos = new FileOutputStream(temp);
            BufferedOutputStream bos = new BufferedOutputStream(fos);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            // Closing the buffered stream flushes it and also closes the underlying
            // FileOutputStream.
            bos.close();
            // The bitmap is recycled here, so the caller must not draw or save it again
            // afterwards.
            if (!bmp.isRecycled())
            {
                bmp.recycle();
            }
        } catch (IOException e)
        {
            e.printStackTrace();
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
        {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, temp.getName());
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpg");
            // RELATIVE_PATH puts the MediaStore copy under DCIM in shared storage; temp stays in
            // app storage as well.
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM);
            final ContentResolver contentResolver = context.getContentResolver();
            final Uri uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

            // If insert returns null, no MediaStore entry exists and the image stays only in app
            // storage.
            if (uri == null)
            {
                return;
            }
            // Copies the saved file into the new MediaStore entry in 4 KB chunks;
            // try-with-resources closes both streams even when the copy fails.
            try (final OutputStream outputStream = contentResolver.openOutputStream(uri);
                 FileInputStream inputStream = new FileInputStream(temp))
            {
                byte[] buffer = new byte[4096];
                int len;
                while ((len = inputStream.read(buffer, 0, buffer.length)) != -1)
                {
                    if (len > 0)
                    {
                        outputStream.write(buffer, 0, len);
                    }
                }
            } catch (IOException e)
            {
                e.printStackTrace();
            }
        } else
        {
            // Before Q, the file is already in shared storage, so a media-scan broadcast is enough
            // to make the gallery list it.
            Uri uri = Uri.fromFile(temp);
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
        }
    }
}
