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

import com.dranonor.muslim.duas.entity.DuasDetailObject;
import com.dranonor.muslim.duas.helper.DuaUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Renders the given layout to a PNG, builds a PDF for one dua in the external app directory and
 * reports through ResultCallback. The Context and layout are held strongly until the task ends,
 * which is why StaticFieldLeak is suppressed.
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
    private boolean failed = false;
    private File imageFile;
    private String outputPath;
    private final LinearLayoutCompat layout;
    private final ResultCallback callback;

    /**
     * Title, tags and text are copied from the object once, so later changes to it do not reach
     * the PDF.
     */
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

    @SuppressLint("DefaultLocale")
    @Override
    protected Void doInBackground(Void... params) {
        try {
            // Render the layout to a bitmap; it is embedded as an image in the PDF
            Bitmap bitmap = DuaUtils.captureViewBitmap(context, layout);
            // Without a capture no files are written and the callback receives false.
            if (bitmap != null) {
                if (imageFile != null && imageFile.isFile() && imageFile.exists()) {
                    boolean result = imageFile.delete();
                    Log.d("TAG", "" + result);
                }
                String refFolder = DuaUtils.getExternalAppDirectory();
                // The millisecond timestamp gives each capture its own name. The PNG is deleted in
                // onPostExecute.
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
                // padded to three digits, e.g. 42 gives dua_042.pdf; 1234 stays dua_1234.pdf.
                outputPath = folder + "dua_" + String.format("%03d", duaId) + ".pdf";
                // Exporting the same dua again replaces the previous file.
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
                // The dua's tags take the place of the fixed string DaroodPdfTask passes here.
                metaData.h(tags);
                metaData.g("Example Studio");
                a_2 doc = new a_2(docPDF, d_2.o0, true);

                f font_unicode = DuaUtils.getEnglishFont();

                h colorEnglishText = new h(DuaUtils.getEnglishRed(), DuaUtils.getEnglishGreen(), DuaUtils.getEnglishBlue());
                h colorDefText = new h(DuaUtils.getDefaultRed(), DuaUtils.getDefaultGreen(), DuaUtils.getDefaultBlue());
                h colorBlack = new h(0, 0, 0);

                // One instance is reused after the image and every section.
                k sep = new k(new c.d.b.m.c1.e.a_2());
                sep.Y(new h(0, 0, 68));

                l head = new l(new n(title).U(font_unicode).X(30).V(colorBlack)).Z(z.CENTER);
                doc.f0(head);

                // Reads back the PNG written above, so that file must still exist.
                e image1 = c.d.a.e.f.a(imagePath);
                doc.b0(new j(image1));


                doc.f0(new l(""));
                doc.f0(sep);
                doc.f0(new l(""));

                // An empty field drops its heading, text and separator together. A null field
                // throws from length(), which the catch below does not handle.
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

                // Closed in reverse order of creation, and only on the success path.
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
     * savedFile is null when suc is false, and it is the written PDF otherwise.
     */
    public interface ResultCallback {
        void onResult(boolean suc, File savedFile);
    }

}
