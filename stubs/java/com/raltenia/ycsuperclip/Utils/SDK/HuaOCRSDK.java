/*
 * Writes the bitmap to a temporary PNG, reads everything tesseract prints to stdout, removes the
 * spaces between CJK characters and trims the result. A nonzero exit, blank text or any exception
 * gives false with a message, and the temporary file is deleted whether or not recognition
 * succeeds.
 */
package com.raltenia.ycsuperclip.Utils.SDK;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Replacement for the app's seam to Huawei's text recognition, which can't be had here: text is
 * recognised with the tesseract command (languages chi_sim+eng) on a background thread, and the
 * answer comes on the main thread.
 */
public class HuaOCRSDK {

    // Whitespace standing between two CJK characters (ideographs, CJK punctuation, full-width
    // forms); tesseract puts spaces there.
    private static final String CJK = "\\u3000-\\u303F\\u3400-\\u4DBF\\u4E00-\\u9FFF\\uF900-\\uFAFF\\uFF00-\\uFFEF";
    private static final String CJK_GAP = "(?<=[" + CJK + "])[ \\t]+(?=[" + CJK + "])";

    public static void OCRBitmap(final Bitmap bitmap, final OCRCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean flag;
                String data;
                File file = null;
                try {
                    file = File.createTempFile("ocr", ".png");
                    FileOutputStream out = new FileOutputStream(file);
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    out.close();

                    ProcessBuilder builder = new ProcessBuilder("tesseract", file.getAbsolutePath(), "stdout", "-l", "chi_sim+eng");
                    builder.redirectError(ProcessBuilder.Redirect.INHERIT);
                    Process process = builder.start();
                    InputStream in = process.getInputStream();
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        bytes.write(buffer, 0, n);
                    }
                    in.close();
                    int code = process.waitFor();

                    String text = new String(bytes.toByteArray(), StandardCharsets.UTF_8).replaceAll(CJK_GAP, "").trim();
                    if (code != 0) {
                        flag = false;
                        data = "tesseract exit " + code;
                    } else if (text.isEmpty()) {
                        flag = false;
                        data = "未识别到文字";
                    } else {
                        flag = true;
                        data = text;
                    }
                } catch (Exception e) {
                    flag = false;
                    data = e.toString();
                } finally {
                    if (file != null) {
                        file.delete();
                    }
                }
                final boolean finalFlag = flag;
                final String finalData = data;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.result(finalFlag, finalData);
                    }
                });
            }
        }).start();
    }

    public interface OCRCallback {
        void result(boolean flag, String data);
    }
}
