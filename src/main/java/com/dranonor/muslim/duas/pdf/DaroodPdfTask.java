package com.dranonor.muslim.duas.pdf;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;

import androidx.appcompat.widget.LinearLayoutCompat;

import c.d.a.e.e;
import c.d.b.f.h;
import c.d.b.j.f;
import c.d.b.k.d_2;
import c.d.b.m.r;
import c.d.b.m.r0;
import c.d.b.m.s;
import c.d.c.a_2;
import c.d.c.g.j;
import c.d.c.g.k;
import c.d.c.g.l;
import c.d.c.g.n;
import c.d.c.m.z;

import com.dranonor.muslim.duas.entity.DaroodSalawaatObject;
import com.dranonor.muslim.duas.helper.DuaUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Renders the given layout to a PNG, builds a PDF around it in the external app directory and
 * reports the result through ResultCallback. It holds the Context and layout strongly until the
 * task finishes, which is why the StaticFieldLeak warning is suppressed.
 */
@SuppressLint("StaticFieldLeak")
public class DaroodPdfTask extends AsyncTask<Void, Void, Void> {

    private ProgressDialog progressDialog;
    private final Context context;
    private final int salawaatId;
    private final String title;
    private final String transliteration;
    private final String translation;
    private final String reference;
    private boolean failed = false;
    private File imageFile;
    private String outputPath;
    private final LinearLayoutCompat layout;
    private final ResultCallback callback;

    /**
     * All four text fields are read from the object once, so later changes to it do not reach the
     * PDF.
     */
    public DaroodPdfTask(Context context, DaroodSalawaatObject salawaatObject, LinearLayoutCompat layout, ResultCallback callback) {
        this.context = context;
        this.layout = layout;
        this.callback = callback;
        this.salawaatId = salawaatObject.getSalawaatID();
        this.title = salawaatObject.getSalawaatTitleEn();
        this.transliteration = salawaatObject.getSalawaatTransliteration();
        this.translation = salawaatObject.getSalawaatTranslation();
        this.reference = salawaatObject.getSalawaatReference();
    }

    @SuppressLint("DefaultLocale")
    @Override
    protected Void doInBackground(Void... params) {
        try {
            // Render the layout to a bitmap; it is embedded as an image in the PDF
            Bitmap bitmap = DuaUtils.captureViewBitmap(context, layout);
            // A null capture writes no files and ends with the callback receiving false.
            if (bitmap != null) {
                if (imageFile != null && imageFile.isFile() && imageFile.exists()) {
                    boolean result = imageFile.delete();
                    Log.d("TAG", "" + result);
                }
                String refFolder = DuaUtils.getExternalAppDirectory();
                // The millisecond timestamp gives each capture its own file name. The file only
                // exists while the PDF is built and is removed in onPostExecute.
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
                // The folder is joined without a separator, so it must end with one. The id is
                // zero-padded to three digits, e.g. 7 gives darood_007.pdf; ids above 999 keep all
                // digits, e.g. 1234 gives darood_1234.pdf.
                outputPath = folder + "darood_" + String.format("%03d", salawaatId) + ".pdf";
                // One PDF per id: a new export replaces the earlier file for the same salawaat.
                if (new File(outputPath).exists()) {
                    boolean result = new File(outputPath).delete();
                    Log.d("TAG", "" + result);
                }
                r0 writer = new r0(new FileOutputStream(outputPath));
                r docPDF = new r(writer);
                s metaData = docPDF.Z();
                metaData.j("Muslim Duas - Supplications");
                metaData.f("Example Studio");
                metaData.i(title);
                metaData.h("Darood Sharif, Salawaat");
                metaData.g("Example Studio");
                a_2 doc = new a_2(docPDF, d_2.o0, true);

                f font_unicode = DuaUtils.getEnglishFont();

                h colorEnglishText = new h(DuaUtils.getEnglishRed(), DuaUtils.getEnglishGreen(), DuaUtils.getEnglishBlue());
                h colorDefText = new h(DuaUtils.getDefaultRed(), DuaUtils.getDefaultGreen(), DuaUtils.getDefaultBlue());
                h colorBlack = new h(0, 0, 0);

                // This single instance is reused after the image and after every section.
                k sep = new k(new c.d.b.m.c1.e.a_2());
                sep.Y(new h(0, 0, 68));

                l head = new l(new n(title).U(font_unicode).X(30).V(colorBlack)).Z(z.CENTER);
                doc.f0(head);

                // The image is read back from the PNG just written, so that file must still exist
                // here.
                e image1 = c.d.a.e.f.a(imagePath);
                doc.b0(new j(image1));


                doc.f0(new l(""));
                doc.f0(sep);
                doc.f0(new l(""));

                // An empty field drops its heading, text and separator together. The field must
                // not be null, because length() would then throw an exception the catch below does
                // not handle.
                if (transliteration.length() > 0) {
                    l headT = new l(new n("Transliteration").U(font_unicode).X(30).V(colorBlack));
                    doc.f0(headT);

                    l descT = new l(new n(transliteration).U(font_unicode).X(20).V(colorDefText));
                    doc.f0(descT);
                    doc.f0(new l(""));
                    doc.f0(sep);
                    doc.f0(new l(""));
                }

                if (translation.length() > 0) {
                    l headT = new l(new n("Translation").U(font_unicode).X(30).V(colorBlack));
                    doc.f0(headT);

                    l descT = new l(new n(translation).U(font_unicode).X(20).V(colorEnglishText));
                    doc.f0(descT);
                    doc.f0(new l(""));
                    doc.f0(sep);
                    doc.f0(new l(""));
                }

                if (reference.length() > 0) {
                    l headR = new l(new n("Reference").U(font_unicode).X(30).V(colorBlack));
                    doc.f0(headR);

                    l descR = new l(new n(reference).U(font_unicode).X(20).V(colorEnglishText));
                    doc.f0(descR);
                    doc.f0(new l(""));
                    doc.f0(sep);
                    doc.f0(new l(""));
                }

                doc.f0(new l(""));
                doc.f0(new l(""));

                l message = new l(new n("Muslim Duas - Supplications application for android devices.\n\nDownload this free application\nhttps://play.google.com/store/apps/details?id=com.dranonor.muslim.duas").X(16).V(colorBlack));
                doc.f0(message);

                // These are closed in reverse order of creation, and only on the success path.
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

    @Override
    protected void onPostExecute(Void suc) {
        super.onPostExecute(suc);
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
        if (imageFile != null && imageFile.isFile() && imageFile.exists()) {
            boolean result = imageFile.delete();
            Log.d("TAG", "" + result);
        }
        if (failed) {
            callback.onResult(false, null);
        } else {
            callback.onResult(true, new File(outputPath));
        }
    }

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
     * savedFile is null when suc is false, and it points at the written PDF when suc is true.
     */
    public interface ResultCallback {
        void onResult(boolean suc, File savedFile);
    }

}
