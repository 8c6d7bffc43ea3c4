/*
 * Stand-in for Luban (top.zibin.luban), which no registry here serves: compresses one image file.
 * launch() works at once on the caller's thread: it decodes the image at a reduced sample size so
 * that its long side is at most 1280 px, turns it upright as the source's EXIF orientation says,
 * writes it as a JPEG (quality 60) into the cache dir, and hands the new file to the listener. A file
 * that can't be read or written makes launch() throw (the caller catches that and uses the original).
 */
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class Luban {

    /** The gear the app asks for: long side at most 1280 px, JPEG quality 60. */
    public static final int THIRD_GEAR = 3;

    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 60;

    private final Context mContext;
    private File mFile;
    private OnCompressListener mListener;

    private Luban(Context context) {
        mContext = context;
    }

    public static Luban get(Context context) {
        return new Luban(context.getApplicationContext());
    }

    public Luban load(File file) {
        mFile = file;
        return this;
    }

    /** THIRD_GEAR is the only gear there is: its limits are the ones compress() applies. */
    public Luban putGear(int gear) {
        return this;
    }

    public Luban setCompressListener(OnCompressListener listener) {
        mListener = listener;
        return this;
    }

    /**
     * In Luban, launch() compresses in the background, calls onStart first and reports a failure
     * through the listener's onError; here onStart is never called and a failure is thrown to the
     * caller.
     */
    public void launch() {
        File out = compress(mFile);
        if (mListener != null) {
            mListener.onSuccess(out);
        }
    }

    private File compress(File source) {
        File out = new File(mContext.getCacheDir(), "luban_" + System.nanoTime() + ".jpg");
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            decode(source, options);
            if (options.outWidth <= 0 || options.outHeight <= 0) {
                throw new IllegalArgumentException("not an image: " + source);
            }
            int longSide = Math.max(options.outWidth, options.outHeight);
            int sample = 1;
            while (longSide / (sample * 2) >= MAX_SIDE) {
                sample *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
            Bitmap bitmap = decode(source, options);
            if (bitmap == null) {
                throw new IllegalArgumentException("cannot decode: " + source);
            }
            Matrix matrix = new Matrix();
            int side = Math.max(bitmap.getWidth(), bitmap.getHeight());
            if (side > MAX_SIDE) {
                float scale = (float) MAX_SIDE / side;
                matrix.postScale(scale, scale);
            }
            matrix.postRotate(rotationOf(source));
            if (!matrix.isIdentity()) {
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            }
            FileOutputStream stream = new FileOutputStream(out);
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, stream);
            stream.close();
        } catch (IOException e) {
            throw new IllegalStateException("cannot compress " + source + " to " + out, e);
        }
        return out;
    }

    private static Bitmap decode(File source, BitmapFactory.Options options) throws IOException {
        InputStream in = new FileInputStream(source);
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
    }

    private static int rotationOf(File source) throws IOException {
        switch (new ExifInterface(source.getPath()).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_NORMAL)) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                return 90;
            case ExifInterface.ORIENTATION_ROTATE_180:
                return 180;
            case ExifInterface.ORIENTATION_ROTATE_270:
                return 270;
            default:
                return 0;
        }
    }
}
