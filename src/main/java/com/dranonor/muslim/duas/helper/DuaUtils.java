/*
 * Static helpers that turn stored display preferences into typefaces, text sizes and colours for
 * text views and PDF output, and that wrap common platform actions: sharing, email, opening links
 * or the store page, the clipboard, toasts, HTML parsing, view snapshots, reading asset text,
 * creating storage folders and choosing recitation audio. All preferences are read and written
 * through SharedPrefs in the single "APP_PREFS" file, with defaults from DisplayConfig, so a save*
 * call is seen by the next get* call. Most methods reach the app context through
 * AppController.getInstance(), so that singleton must be ready before they are called.
 */
package com.dranonor.muslim.duas.helper;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.dranonor.muslim.duas.AppController;
import com.dranonor.muslim.duas.R;
import com.dranonor.muslim.duas.config.DisplayConfig;
import com.dranonor.muslim.duas.entity.DuasDetailObject;
import com.dranonor.muslim.duas.entity.QulTimingObject;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import pdfwriter.PdfFont;
import pdfwriter.PdfFontFactory;

public class DuaUtils {

	/**
	 * Maps the index stored under pref_arabic_font to one of five bundled font assets; an index
	 * outside 0..4 returns null, so callers must tolerate a null typeface. Each call loads the
	 * font from assets again, with no caching.
	 */
	public static Typeface getArabicTypeface() {
		Typeface typeFace = null;
		int preferredFont = getIntPref("pref_arabic_font",
				DisplayConfig.getArabicDefaultStyle());
		switch (preferredFont) {
		case 0:
			typeFace = Typeface.createFromAsset(AppController.getInstance().getContext()
					.getAssets(), "fonts/_PDMS_Saleem_QuranFont.ttf");
			break;
		case 1:
			typeFace = Typeface.createFromAsset(AppController.getInstance().getContext()
					.getAssets(), "fonts/Muhammadi.ttf");
			break;
		case 2:
			typeFace = Typeface.createFromAsset(AppController.getInstance().getContext()
					.getAssets(), "fonts/Al_Qalam.ttf");
			break;
		case 3:
			typeFace = Typeface.createFromAsset(AppController.getInstance().getContext()
					.getAssets(), "fonts/noore-huda.ttf");
			break;
		case 4:
			typeFace = Typeface.createFromAsset(AppController.getInstance().getContext()
					.getAssets(), "fonts/noorehira.ttf");
			break;
		default:
			typeFace = null;
			break;
		}
		return typeFace;
	}

	/**
	 * Accepts only indices 0..2 and returns null otherwise; index 2 loads the same font file as
	 * Arabic index 0.
	 */
	public static Typeface getUrduTypeface() {
		Typeface typeFace = null;
		int preferredFont = getIntPref("pref_urdu_font",
				DisplayConfig.getTransliterationDefaultStyle());
		switch (preferredFont) {
		case 0:
			typeFace = Typeface.createFromAsset(AppController.getInstance().getContext()
					.getAssets(), "fonts/UrduType.ttf");
			break;
		case 1:
			typeFace = Typeface.createFromAsset(AppController.getInstance().getContext()
					.getAssets(), "fonts/Jameel_Noori_Nastaleeq.ttf");
			break;
		case 2:
			typeFace = Typeface.createFromAsset(AppController.getInstance().getContext()
					.getAssets(), "fonts/_PDMS_Saleem_QuranFont.ttf");
			break;
		default:
			typeFace = null;
			break;
		}
		return typeFace;
	}

	/**
	 * Uses the same key and index order as getEnglishFont, so for indices 0..4 the screen font and
	 * the PDF font match; other indices return null here.
	 */
	public static Typeface getEnglishTypeface() {
		Typeface typeFace = null;
		int preferredFont = getIntPref("pref_english_font",
				DisplayConfig.getTranslationDefaultStyle());
		switch (preferredFont) {
		case 0:
			typeFace = Typeface.createFromAsset(AppController.getInstance().getContext()
					.getAssets(), "fonts/arial.ttf");
			break;
		case 1:
			typeFace = Typeface.createFromAsset(AppController.getInstance().getContext()
					.getAssets(), "fonts/times.ttf");
			break;
		case 2:
			typeFace = Typeface.createFromAsset(AppController.getInstance().getContext()
					.getAssets(), "fonts/halvetica.ttf");
			break;
		case 3:
			typeFace = Typeface.createFromAsset(AppController.getInstance().getContext()
					.getAssets(), "fonts/verdana.ttf");
			break;
		case 4:
			typeFace = Typeface.createFromAsset(AppController.getInstance().getContext()
					.getAssets(), "fonts/tahoma.ttf");
			break;
		default:
			typeFace = null;
			break;
		}
		return typeFace;
	}

	/**
	 * The stored value is a position into R.array.sizeArray, not a size: position 3 returns
	 * Integer.parseInt(sizeArray[3]). A position past the end of the array throws
	 * ArrayIndexOutOfBoundsException, and a non-numeric entry throws NumberFormatException.
	 */
	public static int getArabicFontSize() {
		String[] sizeArray = AppController.getInstance().getContext().getResources()
				.getStringArray(R.array.sizeArray);
		int position = getIntPref("pref_arabic_size",
				DisplayConfig.getArabicDefaultSize());
		return Integer.parseInt(sizeArray[position]);
	}

	/**
	 * Same lookup as getArabicFontSize, keyed by pref_urdu_size with the transliteration default.
	 */
	public static int getUrduFontSize() {
		String[] sizeArray = AppController.getInstance().getContext().getResources()
				.getStringArray(R.array.sizeArray);
		int position = getIntPref("pref_urdu_size",
				DisplayConfig.getTransliterationDefaultSize());
		return Integer.parseInt(sizeArray[position]);
	}

	/**
	 * Same lookup as getArabicFontSize, keyed by pref_english_size with the translation default.
	 */
	public static int getEnglishFontSize() {
		String[] sizeArray = AppController.getInstance().getContext().getResources()
				.getStringArray(R.array.sizeArray);
		int position = getIntPref("pref_english_size",
				DisplayConfig.getTranslationDefaultSize());
		return Integer.parseInt(sizeArray[position]);
	}

	/**
	 * The view must already be laid out, because a zero width or height makes Bitmap.createBitmap
	 * throw. The background, or plain white when the view has none, is painted first so
	 * transparent areas do not stay transparent in the image.
	 */
	public static Bitmap captureViewBitmap(Context context, View view) {
		Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(),
				view.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(returnedBitmap);
		Drawable bgDrawable = view.getBackground();
		if (bgDrawable != null)
			bgDrawable.draw(canvas);
		else
			canvas.drawColor(ContextCompat.getColor(context, R.color.white));
		view.draw(canvas);
		return returnedBitmap;
	}

	/**
	 * Reads the whole asset into memory and decodes it with the platform default charset.
	 */
	public static String readAssetText(Context context, String fileName){
		String text = "";
		try(InputStream in = context.getAssets().open(fileName)){
			byte[] bytes = org.apache.commons.io.IOUtils.toByteArray(in);
			text = new String(bytes);
		}catch(IOException e){
			// unreadable asset yields an empty string
		}
		return text;
	}

	/**
	 * Tries the market: scheme first and falls back to the web store address only when no activity
	 * handles it; an exception from the fallback start is not caught here. NEW_TASK is set because
	 * the activity is started from the application context rather than from an activity.
	 */
	public static void openAppStorePage() {
		String appId = AppController.getInstance().getContext().getPackageName();
		Uri uri = Uri.parse("market://details?id=" + appId);
		Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
		try {
			goToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			AppController.getInstance().getContext().startActivity(goToMarket);
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
			Intent myIntent = new Intent(
					Intent.ACTION_VIEW,
					Uri.parse("http://play.google.com/store/apps/details?id="
							+ appId));
			myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			AppController.getInstance().getContext().startActivity(myIntent);
		}
	}

	/**
	 * Any failure to start the activity is printed and swallowed, so the caller gets no signal
	 * that nothing opened.
	 */
	public static void openUrl(String url) {
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			AppController.getInstance().getContext().startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The message/rfc822 type steers the chooser toward email apps, and the subject is the app
	 * name.
	 */
	public static void sendEmail(String email) {
		try {
			String[] TO = new String[]{email};
			Intent emailIntent = new Intent(Intent.ACTION_SEND);
			emailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			emailIntent.setType("message/rfc822");

			emailIntent.putExtra(Intent.EXTRA_EMAIL, TO);
			emailIntent.putExtra(Intent.EXTRA_SUBJECT, 
				AppController.getInstance().getContext().getResources().getString(R.string.app_name));

			// createChooser returns a new intent that does not inherit the inner intent's flags,
			// so NEW_TASK must be added to the chooser too.
			Intent chooser = Intent.createChooser(emailIntent, "Sending email...");
			chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			AppController.getInstance().getContext().startActivity(chooser);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Share given text
	 */
	public static void shareText(String text) {
		try {
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setType("text/plain");
			intent.putExtra(android.content.Intent.EXTRA_TEXT, text);
			// The send intent is replaced by its chooser wrapper, which is why NEW_TASK is added a
			// second time below.
			intent = Intent.createChooser(intent, AppController.getInstance().getContext().getResources()
					.getString(R.string.app_name));
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			AppController.getInstance().getContext().startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Share the dua's details
	 * 
	 */
	public static void shareDua(DuasDetailObject object) {
		// Joins title, Arabic, transliteration, translation and reference with blank lines between
		// them; trim drops the trailing blank lines when the reference is empty. A null field
		// appears as the text "null", because Java string concatenation renders null that way.
		String text = object.getDuaTitle() + "\n\n" + object.getDuaArabic() + "\n\n" + object.getDuaTransliteration() + "\n\n" + object.getDuaTranslation() + "\n\n" + object.getDuaReference();
		text = text.trim();
		shareText(text);
	}

	/**
	 * The toast appears only after setPrimaryClip succeeds; on failure the exception is printed
	 * and nothing is shown.
	 */
	public static void copyToClipboard(String str) {
		try {
			ClipboardManager clipboard = (ClipboardManager)AppController.getInstance().getContext().getSystemService(Context.CLIPBOARD_SERVICE);
			clipboard.setPrimaryClip(ClipData
					.newPlainText("label", str));
			DuaUtils.showToast("Copied!");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Uses the application context, so callers need no activity; the toast is shown with the long
	 * duration.
	 */
	public static void showToast(String str){
		Toast.makeText(AppController.getInstance().getContext(), str, Toast.LENGTH_LONG).show();
	}

	/**
	 * FROM_HTML_MODE_LEGACY on API 24 and later gives the same result as the one-argument call
	 * used on older versions.
	 */
	public static Spanned parseHtml(String str){

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			return Html.fromHtml(str, Html.FROM_HTML_MODE_LEGACY);
		} else {
			return Html.fromHtml(str);
		}
	}

	/**
	 * The paths carry an "assets/" prefix, unlike the Typeface paths. An index outside 0..4 falls
	 * back to tahoma instead of null, so a font file is always requested. The font is embedded and
	 * uses UTF-8 encoding.
	 */
	public static PdfFont getEnglishFont() {

		String encoding = "UTF-8";
		boolean embedded = true;
		String fontName = "assets/fonts/arial.ttf";
		int preferredFont = getIntPref("pref_english_font",
				DisplayConfig.getTranslationDefaultStyle());
		switch (preferredFont) {
		case 0:
			fontName = "assets/fonts/arial.ttf";
			break;
		case 1:
			fontName = "assets/fonts/times.ttf";
			break;
		case 2:
			fontName = "assets/fonts/halvetica.ttf";
			break;
		case 3:
			fontName = "assets/fonts/verdana.ttf";
			break;
		case 4:
			fontName = "assets/fonts/tahoma.ttf";
			break;
		default:
			fontName = "assets/fonts/tahoma.ttf";
			break;
		}
		return PdfFontFactory.createFont(fontName, encoding, embedded);
	}

	/**
	 * Reads from the shared "APP_PREFS" file and returns def when the key is absent.
	 */
	public static boolean getBooleanPref(String key, boolean def) {
		return SharedPrefs.getBoolean(AppController.getInstance().getContext(),
				"APP_PREFS", key, def);
	}

	/**
	 * The size is applied in sp by setTextSize(float), and the stored colour int is used directly
	 * as an ARGB value.
	 */
	public static void applyArabicStyle(AppCompatTextView textView) {
		textView.setTypeface(getArabicTypeface());
		textView.setTextSize(getArabicFontSize());
		textView.setTextColor(getArabicColor());
	}

	/**
	 * Backs every font, size and colour lookup in this class; def applies only when the key has
	 * never been saved.
	 */
	public static int getIntPref(String key, int def) {
		return SharedPrefs.getInt(AppController.getInstance().getContext(),
				"APP_PREFS", key, def);
	}

	public static void applyEnglishStyle(AppCompatTextView textView) {
		textView.setTypeface(getEnglishTypeface());
		textView.setTextSize(getEnglishFontSize());
		textView.setTextColor(getEnglishColor());
	}

	/**
	 * Same as applyEnglishStyle, except that the stored English colour is ignored and
	 * R.color.color_blue is used instead.
	 */
	public static void applyEnglishStyleDefaultColor(AppCompatTextView textView) {
		int defaultColor = ContextCompat.getColor(AppController.getInstance().getContext(), R.color.color_blue);
		textView.setTypeface(getEnglishTypeface());
		textView.setTextSize(getEnglishFontSize());
		textView.setTextColor(defaultColor);
	}

	public static void applyUrduStyle(AppCompatTextView textView) {
		textView.setTypeface(getUrduTypeface());
		textView.setTextSize(getUrduFontSize());
		textView.setTextColor(getUrduColor());
	}

	/**
	 * Colours are stored as full ARGB ints under pref_*_color keys and are returned unchanged.
	 */
	public static int getUrduColor() {
		return DuaUtils.getIntPref("pref_urdu_color",
				DisplayConfig.getTransliterationDefaultColor());
	}

	public static int getArabicColor() {
		return DuaUtils.getIntPref("pref_arabic_color",
				DisplayConfig.getArabicDefaultColor());
	}

	public static int getEnglishColor() {
		return DuaUtils.getIntPref("pref_english_color",
				DisplayConfig.getTranslationDefaultColor());
	}

	/**
	 * Returns the blue channel (0..255) of R.color.color_blue; getDefaultGreen and getDefaultRed
	 * take the other channels of that same colour.
	 */
	public static int getDefaultBlue(){
		return Color.blue(ContextCompat.getColor(AppController.getInstance().getContext(), R.color.color_blue));
	}

	public static int getDefaultGreen(){
		return Color.green(ContextCompat.getColor(AppController.getInstance().getContext(), R.color.color_blue));
	}

	public static int getDefaultRed(){
		return Color.red(ContextCompat.getColor(AppController.getInstance().getContext(), R.color.color_blue));
	}

	/**
	 * Splits the stored English colour into channels: for 0xFF336699, red is 51, green is 102 and
	 * blue is 153.
	 */
	public static int getEnglishBlue(){
		return Color.blue(DuaUtils.getIntPref("pref_english_color", DisplayConfig.getTranslationDefaultColor()));
	}

	public static int getEnglishGreen(){
		return Color.green(DuaUtils.getIntPref("pref_english_color",
				DisplayConfig.getTranslationDefaultColor()));
	}

	public static int getEnglishRed(){
		return Color.red(DuaUtils.getIntPref("pref_english_color",
				DisplayConfig.getTranslationDefaultColor()));
	}

	/**
	 * Creates the folder under the internal files directory when it is missing; mkdir creates only
	 * this one level. The result is only logged, and the path is returned either way, without a
	 * trailing separator.
	 */
	public static String getFourQulDirectory(){
		String str = AppController.getInstance().getContext().getFilesDir().toString();
		str += "/FourQul";
		File dir = new File(str);
		if (!dir.isDirectory()) {
			boolean result = dir.mkdir();
			Log.d("TAG", "dir = " + result);
		}
		return str;
	}

	/**
	 * Unlike the internal-folder helpers, this one returns the path with a trailing separator, so
	 * callers can append a file name directly.
	 */
	public static String getExternalAppDirectory(){
		String str = Environment.getExternalStorageDirectory().toString() + "/MuslimDuas";
		File dir = new File(str);
		if (!dir.isDirectory()) {
			boolean result = dir.mkdir();
			Log.d("TAG", "dir = " + result);
		}
		return str + File.separator;

	}

	/**
	 * Same pattern as getFourQulDirectory, for the DuaQunoot folder.
	 */
	public static String getDuaQunootDirectory(){
		String str = AppController.getInstance().getContext().getFilesDir().toString();
		str += "/DuaQunoot";
		File dir = new File(str);
		if (!dir.isDirectory()) {
			boolean result = dir.mkdir();
			Log.d("TAG", "dir = " + result);
		}
		return str;
	}

	/**
	 * Same pattern as getFourQulDirectory, for the 40_Rabbanas folder.
	 */
	public static String get40RabbanasDirectory(){
		String str = AppController.getInstance().getContext().getFilesDir().toString();
		str += "/40_Rabbanas";
		File dir = new File(str);
		if (!dir.isDirectory()) {
			boolean result = dir.mkdir();
			Log.d("TAG", "dir = " + result);
		}
		return str;
	}

	/**
	 * Same pattern as getFourQulDirectory, for the Kalma folder.
	 */
	public static String getKalmaDirectory(){
		String str = AppController.getInstance().getContext().getFilesDir().toString();
		str += "/Kalma";
		File dir = new File(str);
		if (!dir.isDirectory()) {
			boolean result = dir.mkdir();
			Log.d("TAG", "dir = " + result);
		}
		return str;
	}

	/**
	 * Same pattern as getFourQulDirectory, for the AyatulKursi folder.
	 */
	public static String getAyatulKursiDirectory(){
		String str = AppController.getInstance().getContext().getFilesDir().toString();
		str += "/AyatulKursi";
		File dir = new File(str);
		if (!dir.isDirectory()) {
			boolean result = dir.mkdir();
			Log.d("TAG", "dir = " + result);
		}
		return str;
	}

	/**
	 * The write is applied asynchronously by SharedPrefs, but getIntPref sees the new value at
	 * once from the in-memory copy.
	 */
	public static void saveIntPref(String key, int value){
		SharedPrefs.putInt(AppController.getInstance().getContext(), "APP_PREFS", key, value);
	}

	public static void saveStringPref(String key, String value){
		SharedPrefs.putString(AppController.getInstance().getContext(), "APP_PREFS", key, value);
	}

	public static void saveBooleanPref(String key, boolean value){
		SharedPrefs.putBoolean(AppController.getInstance().getContext(), "APP_PREFS", key, value);
	}

	/**
	 * The stored reciter index is zero-based and becomes 1..4. For example, index 1 with
	 * surrahNumber 3 selects falaq_reciter_2.mp3 and R.array.falaq_reciter_2. Any reciter number
	 * other than 1, 2 or 3 uses reciter 4, and any surrahNumber other than 1, 2 or 3 selects nas,
	 * so the file name and the timing array are always set.
	 */
	public static QulTimingObject getQulTiming(Context context, int surrahNumber){

		QulTimingObject timingObject = new QulTimingObject();
		int[] timingArray = null;
		String fileName = "";
		int reciterNumber = DuaUtils.getIntPref("qul_reciter_index", 0) + 1;
		if (reciterNumber == 1) {
			if (surrahNumber == 1) {
				fileName = "kafiron_reciter_1.mp3";
				timingArray = context.getResources().getIntArray(
						R.array.kafiron_reciter_1);
			}else if(surrahNumber == 2){
				fileName = "ikhlas_reciter_1.mp3";
				timingArray = context.getResources().getIntArray(
						R.array.ikhlas_reciter_1);
			}else if(surrahNumber == 3){
				fileName = "falaq_reciter_1.mp3";
				timingArray = context.getResources().getIntArray(
						R.array.falaq_reciter_1);
			}else{
				fileName = "nas_reciter_1.mp3";
				timingArray = context.getResources().getIntArray(
						R.array.nas_reciter_1);
			}
		} else if (reciterNumber == 2) {
			if (surrahNumber == 1) {
				fileName = "kafiron_reciter_2.mp3";
				timingArray = context.getResources().getIntArray(
						R.array.kafiron_reciter_2);
			}else if(surrahNumber == 2){
				fileName = "ikhlas_reciter_2.mp3";
				timingArray = context.getResources().getIntArray(
						R.array.ikhlas_reciter_2);
			}else if(surrahNumber == 3){
				fileName = "falaq_reciter_2.mp3";
				timingArray = context.getResources().getIntArray(
						R.array.falaq_reciter_2);
			}else{
				fileName = "nas_reciter_2.mp3";
				timingArray = context.getResources().getIntArray(
						R.array.nas_reciter_2);
			}
		} else if (reciterNumber == 3) {
			if (surrahNumber == 1) {
				fileName = "kafiron_reciter_3.mp3";
				timingArray = context.getResources().getIntArray(
						R.array.kafiron_reciter_3);
			}else if(surrahNumber == 2){
				fileName = "ikhlas_reciter_3.mp3";
				timingArray = context.getResources().getIntArray(
						R.array.ikhlas_reciter_3);
			}else if(surrahNumber == 3){
				fileName = "falaq_reciter_3.mp3";
				timingArray = context.getResources().getIntArray(
						R.array.falaq_reciter_3);
			}else{
				fileName = "nas_reciter_3.mp3";
				timingArray = context.getResources().getIntArray(
						R.array.nas_reciter_3);
			}
		} else {
			if (surrahNumber == 1) {
				fileName = "kafiron_reciter_4.mp3";
				timingArray = context.getResources().getIntArray(
						R.array.kafiron_reciter_4);
			}else if(surrahNumber == 2){
				fileName = "ikhlas_reciter_4.mp3";
				timingArray = context.getResources().getIntArray(
						R.array.ikhlas_reciter_4);
			}else if(surrahNumber == 3){
				fileName = "falaq_reciter_4.mp3";
				timingArray = context.getResources().getIntArray(
						R.array.falaq_reciter_4);
			}else{
				fileName = "nas_reciter_4.mp3";
				timingArray = context.getResources().getIntArray(
						R.array.nas_reciter_4);
			}
		}

		// Only a bare file name is stored, with no directory.
		timingObject.setFileName(fileName);
		timingObject.setSurrahTimeArray(timingArray);
		return timingObject;
	
	}

}
