package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Locale;

/** Screen sizes and dp conversion, resources by name, hashes, prices and bitmap helpers. */
public final class DensityUtil {

	public static int dipToPx(Context context, float dip) {
		// Adding 0.5 before the cast rounds to the nearest pixel: 3 dp at density 1.5 is 4.5, plus
		// 0.5 gives 5.
		return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5F);
	}

	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getScreenWidthDp(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		// Truncates: 1080 px at density 2.75 is 392.7, so 392 dp.
		return (int) (metrics.widthPixels / metrics.density);
	}

	/** size scaled by ratio, a fraction or, with percent, a percentage. */
	public static int scaleSize(int size, double ratio, boolean percent) {
		// Truncates toward zero: size 200 at ratio 33 with percent gives 66.
		return (int) (size * (percent ? ratio / 100 : ratio));
	}

	/** The drawable of that name in this app, 0 when there is none. */
	public static int getDrawableId(Context context, String name) {
		return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
	}

	/**
	 * Like getDrawableId, this gives 0 when no layout has that name.
	 */
	public static int getLayoutId(Context context, String name) {
		return context.getResources().getIdentifier(name, "layout", context.getPackageName());
	}

	/** MD5 of the UTF-8 text, 32 lower-case hex digits. */
	public static String hash(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			// Signum 1 keeps the number positive, and %032x puts back the leading zeros BigInteger
			// would drop.
			return String.format("%032x", new BigInteger(1, digest));
		} catch (Exception e) {
			// MD5 and UTF-8 are required on every Java platform, so the checked exceptions are
			// rethrown unchecked.
			throw new IllegalStateException(e);
		}
	}

	/** A price with two decimals. */
	public static String format(double value) {
		// Locale.US keeps the point as the decimal separator whatever the device locale.
		return String.format(Locale.US, "%.2f", value);
	}

	public static Bitmap drawableToBitmap(Drawable drawable) {
		// A drawable with no intrinsic size reports -1, and createBitmap rejects sizes below 1, so
		// each side is at least 1 pixel.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()),
				Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		// A drawable draws nothing until it has bounds, so they are set to the whole canvas first.
		drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
		drawable.draw(canvas);
		return bitmap;
	}

	/** A grey copy, for a placeholder that reads as "not loaded yet". */
	public static Bitmap processBitmap(Bitmap source) {
		Bitmap grey = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
		ColorMatrix matrix = new ColorMatrix();
		// Saturation 0 turns each pixel into its grey value and keeps its alpha.
		matrix.setSaturation(0);
		Paint paint = new Paint();
		paint.setColorFilter(new ColorMatrixColorFilter(matrix));
		new Canvas(grey).drawBitmap(source, 0, 0, paint);
		return grey;
	}

	/** JPEG bytes of the bitmap, recycling it afterwards when asked. */
	public static byte[] toBytes(Bitmap bitmap, boolean recycle) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Quality 90 of 100; JPEG keeps no transparency.
		bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		if (recycle) {
			// The bitmap is recycled only after compress has written its bytes.
			bitmap.recycle();
		}
		return out.toByteArray();
	}
}
