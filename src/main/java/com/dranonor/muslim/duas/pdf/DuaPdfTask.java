/*
 * Exports one dua entry to a PDF in the app's external directory behind a progress dialog the user
 * cannot dismiss. The layout passed in is captured as a bitmap in the background and saved as a
 * temporary PNG. That image goes into an A4 PDF under the dua title, followed by the
 * transliteration, translation and reference sections that have text. Once the work is done, the
 * UI-thread step removes the PNG and passes the result to ResultCallback, using the failed,
 * imageFile and outputPath fields written by the background step.
 */
package com.dranonor.muslim.duas.pdf;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.dranonor.muslim.duas.entity.DuasDetailObject;
import com.dranonor.muslim.duas.helper.DuaUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import pdfwriter.Document;
import pdfwriter.Image;
import pdfwriter.ImageData;
import pdfwriter.ImageDataFactory;
import pdfwriter.LineSeparator;
import pdfwriter.PageSize;
import pdfwriter.Paragraph;
import pdfwriter.PdfDocument;
import pdfwriter.PdfDocumentInfo;
import pdfwriter.PdfFont;
import pdfwriter.PdfWriter;
import pdfwriter.RgbColor;
import pdfwriter.SolidLine;
import pdfwriter.Text;
import pdfwriter.TextAlignment;

/**
 * Keeps a Context and a view for the task's lifetime, hence the suppressed leak warning. All dua
 * text, including the tags, is copied out of the entry in the constructor.
 */
@SuppressLint("StaticFieldLeak")
public class DuaPdfTask extends AsyncTask<Void, Void, Void> {

    private ProgressDialog progressDialog;
    private final Context context;
    private final int duaId;
    private final String title;
    private final String tags;
    private final String transliteration;
    private final String translation;
    private final String reference;
    /**
     * Written on every path of doInBackground and read by onPostExecute to pick the callback
     * arguments.
     */
    private boolean failed = false;
    /**
     * PNG capture of the layout, used only while the PDF is built and deleted afterwards on every
     * outcome.
     */
    private File imageFile;
    private String outputPath;
    private final LinearLayoutCompat layout;
    private final ResultCallback callback;

    public DuaPdfTask(Context context, DuasDetailObject duaObject, LinearLayoutCompat layout, ResultCallback callback) {
        this.context = context;
        this.layout = layout;
        this.callback = callback;
        this.duaId = duaObject.getDuaID();
        this.title = duaObject.getDuaTitle();
        this.tags = duaObject.getDuaTags();
        this.transliteration = duaObject.getDuaTransliteration();
        this.translation = duaObject.getDuaTranslation();
        this.reference = duaObject.getDuaReference();
    }

    /**
     * Runs off the UI thread; DefaultLocale is suppressed for the %03d id format.
     */
    @SuppressLint("DefaultLocale")
    @Override
    protected Void doInBackground(Void... params) {
        try {
            // Render the layout to a bitmap; it is embedded as an image in the PDF
            Bitmap bitmap = DuaUtils.captureViewBitmap(context, layout);
            // Without a bitmap nothing is written and the run is reported as failed.
            if (bitmap != null) {
                if (imageFile != null && imageFile.isFile() && imageFile.exists()) {
                    boolean result = imageFile.delete();
                    Log.d("TAG", "" + result);
                }
                String refFolder = DuaUtils.getExternalAppDirectory();
                // Each capture gets a distinct name from the current time in milliseconds.
                imageFile = new File(refFolder, "IMAGE_" + System.currentTimeMillis() + ".png");
                if (imageFile.isFile() && imageFile.exists()) {
                    boolean result = imageFile.delete();
                    Log.d("TAG", "" + result);
                }
                FileOutputStream fileOutputStream = new FileOutputStream(imageFile);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                fileOutputStream.close();
                String imagePath = imageFile.getAbsolutePath();
                String folder = DuaUtils.getExternalAppDirectory();
                // The id is padded to three digits, e.g. 5 becomes dua_005.pdf and 250 becomes
                // dua_250.pdf. Larger ids keep all their digits. The same dua always maps to the
                // same file, which is why an existing one is deleted first.
                outputPath = folder + "dua_" + String.format("%03d", duaId) + ".pdf";
                if (new File(outputPath).exists()) {
                    boolean result = new File(outputPath).delete();
                    Log.d("TAG", "" + result);
                }
                PdfWriter writer = new PdfWriter(new FileOutputStream(outputPath));
                PdfDocument docPDF = new PdfDocument(writer);
                PdfDocumentInfo metaData = docPDF.getDocumentInfo();
                metaData.setTitle("Muslim Duas - Supplications");
                metaData.setAuthor("Example Studio");
                metaData.setSubject(title);
                // Unlike the subject, the keywords come from the dua's tags rather than a fixed
                // string.
                metaData.setKeywords(tags);
                metaData.setCreator("Example Studio");
                Document doc = new Document(docPDF, PageSize.A4, true);

                PdfFont font_unicode = DuaUtils.getEnglishFont();

                RgbColor colorEnglishText = new RgbColor(DuaUtils.getEnglishRed(), DuaUtils.getEnglishGreen(), DuaUtils.getEnglishBlue());
                RgbColor colorDefText = new RgbColor(DuaUtils.getDefaultRed(), DuaUtils.getDefaultGreen(), DuaUtils.getDefaultBlue());
                RgbColor colorBlack = new RgbColor(0, 0, 0);

                // The same separator instance closes the header and every section that is added.
                LineSeparator sep = new LineSeparator(new SolidLine());
                sep.setStrokeColor(new RgbColor(0, 0, 68));

                doc.add(new Paragraph(new Text(title).setFont(font_unicode).setFontSize(30).setFontColor(colorBlack)).setTextAlignment(TextAlignment.CENTER));

                // Loads the image back from the PNG written above, which is why that file is
                // deleted only in onPostExecute.
                ImageData image = ImageDataFactory.create(imagePath);
                doc.add(new Image(image));


                doc.add(new Paragraph(""));
                doc.add(sep);
                doc.add(new Paragraph(""));

                // A section with empty text is left out entirely. A null field would throw a
                // NullPointerException, which the catch does not cover.
                if (transliteration.length() > 0) {
                    doc.add(new Paragraph(new Text("Transliteration").setFont(font_unicode).setFontSize(30).setFontColor(colorBlack)));

                    doc.add(new Paragraph(new Text(transliteration).setFont(font_unicode).setFontSize(20).setFontColor(colorDefText)));
                    doc.add(new Paragraph(""));
                    doc.add(sep);
                    doc.add(new Paragraph(""));
                }

                if (translation.length() > 0) {
                    doc.add(new Paragraph(new Text("Translation").setFont(font_unicode).setFontSize(30).setFontColor(colorBlack)));

                    doc.add(new Paragraph(new Text(translation).setFont(font_unicode).setFontSize(20).setFontColor(colorEnglishText)));
                    doc.add(new Paragraph(""));
                    doc.add(sep);
                    doc.add(new Paragraph(""));
                }

                if (reference.length() > 0) {
                    doc.add(new Paragraph(new Text("Reference").setFont(font_unicode).setFontSize(30).setFontColor(colorBlack)));

                    doc.add(new Paragraph(new Text(reference).setFont(font_unicode).setFontSize(20).setFontColor(colorEnglishText)));
                    doc.add(new Paragraph(""));
                    doc.add(sep);
                    doc.add(new Paragraph(""));
                }

                doc.add(new Paragraph(""));
                doc.add(new Paragraph(""));

                doc.add(new Paragraph(new Text("Muslim Duas - Supplications application for android devices.\n\nDownload this free application\nhttps://play.google.com/store/apps/details?id=com.dranonor.muslim.duas").setFontSize(16).setFontColor(colorBlack)));

                // The output file is finished only after these closes, so failed is cleared only
                // once they return.
                doc.close();
                docPDF.close();
                writer.close();
                failed = false;
            } else {
                failed = true;
            }
        } catch (IOException | ActivityNotFoundException e) {
            Log.e("ERROR", "createPdf: Error " + e.getLocalizedMessage());
            failed = true;
        }
        return null;
    }

    /**
     * Called on the UI thread after the background step, so dismissing the dialog and invoking the
     * callback need no thread switch.
     */
    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
        // The temporary PNG is deleted whether or not the PDF was written.
        if (imageFile != null && imageFile.isFile() && imageFile.exists()) {
            boolean result = imageFile.delete();
            Log.d("TAG", "" + result);
        }
        if (failed) {
            callback.onResult(false, null);
        } else {
            // outputPath was set before writing began and is used only on this success path.
            callback.onResult(true, new File(outputPath));
        }
    }

    /**
     * Shows the dialog on the UI thread before the background work starts; it cannot be cancelled
     * by the user.
     */
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Creating pdf file. Please wait...");
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    /**
     * Called once per run: true with the PDF file, or false with null.
     */
    public interface ResultCallback {
        void onResult(boolean suc, File savedFile);
    }

}
